#!/usr/bin/env python3
"""Developer helper (not run by the build): writes DaggerGuidebookApplication_HiltComponents_SingletonC.java.

The Hilt/Dagger annotation processors don't run in this build (the first commit keeps the generated Hilt_*,
*_Factory and GuidebookApplication_HiltComponents classes as source, and a processor would write them again).
This script does the processor's remaining job in the same form: it reads the sources that the build compiles
(target/app-src after `mvn compile`, plus stubs/), finds the @HiltViewModel classes, the @Inject fields of the
entry points, and for every type they need its *_Factory.newInstance(...) or @Inject constructor, and writes
the component tree that provides them.

usage (from the repo root, after a build): python3 tools/GenHiltComponent.py
"""
import os
import re
import sys

ROOTS = ['target/app-src', 'stubs/src/main/java']
OUT = 'src/main/java/com/sydato/android/app/DaggerGuidebookApplication_HiltComponents_SingletonC.java'
COMPONENTS = 'src/main/java/com/sydato/android/app/GuidebookApplication_HiltComponents.java'

# Types that no @Inject constructor provides: what the app's missing Hilt modules provided.
MODULES = {
    'android.content.Context': 'applicationContext',
    'android.app.Application': '(android.app.Application) applicationContext',
    'kotlinx.coroutines.CoroutineDispatcher': None,  # by qualifier, see dispatcher()
    'androidx.lifecycle.SavedStateHandle': 'savedStateHandle',
}
# Interfaces (and other types) bound to the class that implements them.
BINDS = {}
# Retrofit service interfaces: created by the app's RetrofitProvider.
RETROFIT = 'com.sydato.rest.rest.RetrofitProvider.newBuilderApi({t}.class)'

BUILTIN = {'String', 'Int', 'Long', 'Boolean', 'Float', 'Double', 'int', 'long', 'boolean', 'float', 'double'}


def read_sources():
    files = {}
    for root in ROOTS:
        for d, _, names in os.walk(root):
            for n in names:
                if n.endswith(('.java', '.kt')):
                    p = os.path.join(d, n)
                    files[p] = open(p, encoding='utf-8').read()
    return files


class Src:
    def __init__(self, path, text):
        self.path, self.text = path, text
        self.kotlin = path.endswith('.kt')
        m = re.search(r'^package\s+([\w.]+)', text, re.M)
        self.pkg = m.group(1) if m else ''
        self.imports = {}
        for m in re.finditer(r'^import\s+(?:static\s+)?([\w.]+?)(?:\s+as\s+(\w+))?\s*;?\s*$', text, re.M):
            fq, alias = m.group(1), m.group(2)
            self.imports[alias or fq.rsplit('.', 1)[1]] = fq


def index(files):
    types = {}
    for p, t in files.items():
        s = Src(p, t)
        for m in re.finditer(r'^(?:(?:public|internal|open|abstract|final|data|sealed|private|annotation)\s+)*'
                             r'(?:class|interface|object|enum\s+class|@interface|enum)\s+(\w+)', t, re.M):
            types[s.pkg + '.' + m.group(1)] = s
    return types


def resolve(simple, src, types):
    simple = simple.strip().rstrip('?')
    simple = re.sub(r'<.*>', '', simple).strip()
    if '.' in simple:
        head = simple.split('.')[0]
        if head in src.imports:
            return src.imports[head] + simple[len(head):]
        return simple
    if simple in src.imports:
        return src.imports[simple]
    if src.pkg + '.' + simple in types:
        return src.pkg + '.' + simple
    if simple in ('Context',):
        return 'android.content.Context'
    return simple


def split_params(s):
    out, depth, cur = [], 0, ''
    for ch in s:
        if ch in '(<[':
            depth += 1
        elif ch in ')>]':
            depth -= 1
        if ch == ',' and depth == 0:
            out.append(cur)
            cur = ''
        else:
            cur += ch
    if cur.strip():
        out.append(cur)
    return [x.strip() for x in out if x.strip()]


def balanced(text, start):
    depth = 0
    for i in range(start, len(text)):
        if text[i] == '(':
            depth += 1
        elif text[i] == ')':
            depth -= 1
            if depth == 0:
                return text[start + 1:i]
    return ''


def ctor_params(fq, types):
    """[(type fq, name, annotations)] of the way Dagger builds fq, and how: ('factory'|'new', ...)."""
    src = types.get(fq)
    fac = types.get(fq + '_Factory')
    if fac is not None:
        m = re.search(r'public static \S+ newInstance\(', fac.text)
        params = []
        for p in split_params(balanced(fac.text, m.end() - 1)):
            p = re.sub(r'@\w+\s+', '', p)
            typ, name = p.rsplit(None, 1)
            params.append((resolve(typ, fac, types), name, ''))
        return 'factory', params
    if src is None:
        return None, None
    cls = fq.rsplit('.', 1)[1]
    if src.kotlin:
        m = re.search(r'class\s+' + cls + r'\s*(?:<[^>]*>)?\s*@Inject\s+(?:internal\s+|public\s+)?constructor\s*\(', src.text)
        if not m:  # a secondary constructor marked @Inject
            m = re.search(r'^\s+@Inject\s+constructor\s*\(', src.text, re.M)
        if not m:
            return None, None
        params = []
        for p in split_params(balanced(src.text, m.end() - 1)):
            annots = ' '.join(re.findall(r'@[\w:]+', p))
            p = re.sub(r'@[\w:]+(\([^)]*\))?\s*', '', p)
            p = re.sub(r'^(private|internal|public|protected|override|open)\s+', '', p)
            p = re.sub(r'^(val|var)\s+', '', p)
            name, typ = p.split(':', 1)
            typ = typ.split('=')[0].strip()
            params.append((resolve(typ, src, types), name.strip(), annots))
        return 'new', params
    m = re.search(r'@Inject\s+(?:public\s+)?' + cls + r'\s*\(', src.text)
    if not m:
        return None, None
    params = []
    for p in split_params(balanced(src.text, m.end() - 1)):
        annots = ' '.join(re.findall(r'@\w+', p))
        p = re.sub(r'@\w+\s+', '', p)
        typ, name = p.rsplit(None, 1)
        params.append((resolve(typ, src, types), name, annots))
    return 'new', params


def is_singleton(fq, types):
    src = types.get(fq)
    if src is None:
        return False
    cls = fq.rsplit('.', 1)[1]
    return re.search(r'@Singleton\s+(?:(?:public|internal|open|final|data)\s+)*class\s+' + cls + r'\b', src.text) is not None


def is_retrofit(fq, types):
    src = types.get(fq)
    return src is not None and re.search(r'interface\s+' + fq.rsplit('.', 1)[1] + r'\b', src.text) \
        and re.search(r'@(GET|POST|PUT|DELETE|PATCH)\b', src.text) is not None


class Gen:
    def __init__(self, types):
        self.types = types
        self.methods = {}   # fq -> (method name, needs handle, code)
        self.fields = []
        self.errors = []

    def name(self, fq):
        return 'provide' + re.sub(r'\W', '_', fq.replace('com.sydato.', ''))

    def dispatcher(self, name, annots):
        if 'Main' in annots or 'main' in name.lower():
            return 'kotlinx.coroutines.Dispatchers.getMain()'
        return 'kotlinx.coroutines.Dispatchers.getIO()'

    def expr(self, fq, name='', annots=''):
        """(expression, needs SavedStateHandle)"""
        if fq == 'kotlinx.coroutines.CoroutineDispatcher':
            return self.dispatcher(name, annots), False
        if fq in MODULES:
            return MODULES[fq], fq == 'androidx.lifecycle.SavedStateHandle'
        if fq in BINDS:
            fq = BINDS[fq]
        if fq not in self.methods:
            self.build(fq)
        if fq not in self.methods:
            return None, False
        mname, handle, _ = self.methods[fq]
        return (mname + ('(savedStateHandle)' if handle else '()')), handle

    def build(self, fq):
        if is_retrofit(fq, self.types):
            self.methods[fq] = (self.name(fq), False, None)
            self.fields.append((fq, self.name(fq), RETROFIT.format(t=fq)))
            return
        how, params = ctor_params(fq, self.types)
        if how is None:
            self.errors.append(fq)
            return
        self.methods[fq] = (self.name(fq), False, None)  # guards cycles
        args, handle = [], False
        for t, n, a in params:
            e, h = self.expr(t, n, a)
            if e is None:
                self.errors.append('%s (needed by %s)' % (t, fq))
                e = 'null'
            args.append(e)
            handle = handle or h
        call = ('%s_Factory.newInstance(%s)' if how == 'factory' else 'new %s(%s)') % (fq, ', '.join(args))
        if is_singleton(fq, self.types) and not handle:
            self.fields.append((fq, self.name(fq), call))
            self.methods[fq] = (self.name(fq), False, None)
        else:
            self.methods[fq] = (self.name(fq), handle, call)


def entry_points(types):
    comp = open(COMPONENTS, encoding='utf-8').read()
    eps = re.findall(r'^import (com\.sydato\.[\w.]+)_GeneratedInjector;', comp, re.M)
    return ['com.sydato.android.app.GuidebookApplication'] + eps


def inject_fields(fq, types):
    """@Inject fields of fq and its project superclasses: [(owner fq, field, type fq, kotlin)]"""
    out = []
    while fq in types:
        src = types[fq]
        cls = fq.rsplit('.', 1)[1]
        for m in re.finditer(r'@Inject\s+(?:(?:public|internal|protected)\s+)?lateinit\s+var\s+(\w+)\s*:\s*([\w.<>?]+)', src.text):
            out.append((fq, m.group(1), resolve(m.group(2), src, types)))
        if not src.kotlin:
            for m in re.finditer(r'@Inject\s+(?:(?:public|protected)\s+)?([\w.<>]+)\s+(\w+)\s*;', src.text):
                out.append((fq, m.group(2), resolve(m.group(1), src, types)))
        m = re.search(r'class\s+' + cls + r'\b[^{]*?(?:extends\s+|:\s*)([\w.]+)', src.text)
        fq = resolve(m.group(1), src, types) if m else None
    return out


def main():
    types = index(read_sources())
    gen = Gen(types)
    # view models: ViewModel subclasses (also through a base view model) built by injection (@HiltViewModel, an @Inject constructor or a _Factory)
    vms = sorted(fq for fq, s in types.items()
                 if (re.search(r'(?<!abstract )class\s+' + fq.rsplit('.', 1)[1] + r'\b[^{]*?(?::\s*|extends\s+)\w*ViewModel\b', s.text)
                     or re.search(r'@HiltViewModel\s+class\s+' + fq.rsplit('.', 1)[1] + r'\b', s.text))
                 and ctor_params(fq, types)[0] is not None)
    vm_exprs = []
    for vm in vms:
        e, h = gen.expr(vm)
        if e:
            vm_exprs.append((vm, e))
    injects = []
    for ep in entry_points(types):
        cls = ep.rsplit('.', 1)[1]
        body = []
        for owner, field, t in inject_fields(ep, types):
            e, h = gen.expr(t)
            body.append('      instance.%s = %s;' % (field, e if e and not h else 'null'))
        injects.append((ep, cls, body))

    kinds = {}
    comp = open(COMPONENTS, encoding='utf-8').read()
    for k in ('ActivityC', 'FragmentC', 'ViewC'):
        m = re.search(r'class ' + k + r' implements (.*?)\{', comp, re.S)
        kinds[k] = set(re.findall(r'(\w+)_GeneratedInjector', m.group(1)))

    def inject_methods(k):
        out = []
        for ep, cls, body in injects:
            if cls in kinds[k]:
                out.append('    @Override\n    public void inject%s(%s instance) {\n%s    }\n' % (
                    cls, ep, ''.join(b.replace(' = provide', ' = singletonC.provide') + '\n' for b in body)))
        return '\n'.join(out)

    app = [b for ep, cls, b in injects if cls == 'GuidebookApplication'][0]
    singles = ''.join('    private volatile %s %s;\n' % (t, n) for t, n, _ in gen.fields)
    getters = ''.join(
        '    %s %s() {\n      %s local = %s;\n      if (local == null) {\n        synchronized (this) {\n'
        '          local = %s;\n          if (local == null) {\n            local = %s;\n            %s = local;\n'
        '          }\n        }\n      }\n      return local;\n    }\n\n' % (t, n, t, n, n, call, n)
        for t, n, call in gen.fields)
    provs = ''.join('    %s %s(%s) {\n      return %s;\n    }\n\n' % (
        fq, n, 'SavedStateHandle savedStateHandle' if h else '', code)
        for fq, (n, h, code) in sorted(gen.methods.items()) if code is not None)
    keys = ''.join('      keys.put(%s.class, Boolean.TRUE);\n' % vm for vm, _ in vm_exprs)
    vmmap = ''.join('      map.put(%s.class, (Provider<ViewModel>) () -> singletonC.%s);\n' % (
        vm, e.replace('(savedStateHandle)', '(savedStateHandle)')) for vm, e in vm_exprs)

    out = TEMPLATE
    for k, v in dict(app_inject=''.join(b + '\n' for b in app), singles=singles, getters=getters,
                     provs=provs, keys=keys, vmmap=vmmap,
                     activity_injects=inject_methods('ActivityC'),
                     fragment_injects=inject_methods('FragmentC'),
                     view_injects=inject_methods('ViewC')).items():
        out = out.replace('{' + k + '}', v)
    open(OUT, 'w', encoding='utf-8').write(out)
    for e in sorted(set(gen.errors)):
        print('unresolved:', e, file=sys.stderr)
    print('view models: %d, provided types: %d' % (len(vm_exprs), len(gen.methods)))


TEMPLATE = '''package com.sydato.android.app;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * The app's Hilt component tree, in the form the Dagger processor generates (written by
 * tools/GenHiltComponent.py): SingletonC at the root, then ActivityRetainedC, ActivityC, FragmentC, the view
 * components, ViewModelC and ServiceC. Objects are built through the *_Factory classes and @Inject
 * constructors; @Singleton ones are kept in SingletonC.
 */
public final class DaggerGuidebookApplication_HiltComponents_SingletonC {
  private DaggerGuidebookApplication_HiltComponents_SingletonC() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public GuidebookApplication_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  static final class SingletonCImpl extends GuidebookApplication_HiltComponents.SingletonC {
    final Context applicationContext;

{singles}
    SingletonCImpl(ApplicationContextModule applicationContextModule) {
      this.applicationContext = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    }

    @Override
    public void injectGuidebookApplication(GuidebookApplication instance) {
{app_inject}    }

    @Override
    public Set getDisableFragmentGetContextFix() {
      return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(this);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder();
    }

    Map viewModelKeys() {
      Map<Class<?>, Boolean> keys = new HashMap<>();
{keys}      return keys;
    }

{getters}{provs}  }

  static final class ActivityRetainedCBuilder implements GuidebookApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonC;

    private SavedStateHandleHolder savedStateHandleHolder;

    ActivityRetainedCBuilder(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
      return this;
    }

    @Override
    public GuidebookApplication_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  static final class ActivityRetainedCImpl extends GuidebookApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonC;

    private final ActivityRetainedLifecycle lifecycle =
        ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

    ActivityRetainedCImpl(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonC);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycle;
    }
  }

  static final class ActivityCBuilder implements GuidebookApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonC;

    private Activity activity;

    ActivityCBuilder(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public GuidebookApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonC);
    }
  }

  static final class ActivityCImpl extends GuidebookApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonC;

    ActivityCImpl(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
    }

{activity_injects}
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonC, this);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonC);
    }

    @Override
    public Map getViewModelKeys() {
      return singletonC.viewModelKeys();
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonC);
    }
  }

  static final class FragmentCBuilder implements GuidebookApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonC;

    private final ActivityCImpl activityC;

    private Fragment fragment;

    FragmentCBuilder(SingletonCImpl singletonC, ActivityCImpl activityC) {
      this.singletonC = singletonC;
      this.activityC = activityC;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public GuidebookApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonC, activityC);
    }
  }

  static final class FragmentCImpl extends GuidebookApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonC;

    private final ActivityCImpl activityC;

    FragmentCImpl(SingletonCImpl singletonC, ActivityCImpl activityC) {
      this.singletonC = singletonC;
      this.activityC = activityC;
    }

{fragment_injects}
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityC.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder();
    }
  }

  static final class ViewCBuilder implements GuidebookApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonC;

    private View view;

    ViewCBuilder(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public GuidebookApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonC);
    }
  }

  static final class ViewCImpl extends GuidebookApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonC;

    ViewCImpl(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
    }

{view_injects}  }

  static final class ViewWithFragmentCBuilder implements GuidebookApplication_HiltComponents.ViewWithFragmentC.Builder {
    private View view;

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public GuidebookApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl();
    }
  }

  static final class ViewWithFragmentCImpl extends GuidebookApplication_HiltComponents.ViewWithFragmentC {
  }

  static final class ViewModelCBuilder implements GuidebookApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonC;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    ViewModelCBuilder(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
      return this;
    }

    @Override
    public GuidebookApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonC, savedStateHandle);
    }
  }

  static final class ViewModelCImpl extends GuidebookApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonC;

    private final SavedStateHandle savedStateHandle;

    ViewModelCImpl(SingletonCImpl singletonC, SavedStateHandle savedStateHandle) {
      this.singletonC = singletonC;
      this.savedStateHandle = savedStateHandle;
    }

    @Override
    public Map getHiltViewModelMap() {
      Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
{vmmap}      return map;
    }

    @Override
    public Map getHiltViewModelAssistedMap() {
      return Collections.emptyMap();
    }
  }

  static final class ServiceCBuilder implements GuidebookApplication_HiltComponents.ServiceC.Builder {
    private Service service;

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public GuidebookApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl();
    }
  }

  static final class ServiceCImpl extends GuidebookApplication_HiltComponents.ServiceC {
  }
}
'''

if __name__ == '__main__':
    main()
