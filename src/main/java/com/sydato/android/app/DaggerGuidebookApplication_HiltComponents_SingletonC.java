/*
 * Builds the app's object graph in Dagger's component shape. A root SingletonCImpl holds the
 * application context and every provider method. Each child component (activity-retained,
 * activity, fragment, view, view-with-fragment, ViewModel, service) either keeps a reference back
 * to the root and calls those methods to fill injected fields and build ViewModels, or injects
 * nothing. Providers backed by a volatile field create their object once per root and return it
 * afterwards, while the others construct a new object on every call. Each builder must receive its
 * required argument before build(), or build() throws.
 */
package com.sydato.android.app;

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
  /**
   * The constructor is private, so the only way in is builder(), and that route forces the module
   * check in Builder.build().
   */
  private DaggerGuidebookApplication_HiltComponents_SingletonC() {
  }

  /**
   * Returns a fresh Builder on each call; builders share no state, so two builds give two
   * independent graphs, each with its own cached objects.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the one module the root needs; callers set it with applicationContextModule(...) and
   * then call build().
   */
  public static final class Builder {
    /**
     * Stays null until the setter runs, and build() checks it.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException on a null module, so the failure
     * shows here rather than at build(). Returns this so calls can be chained.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Each call creates a new SingletonCImpl, so calling build() twice yields two roots whose
     * lazily cached objects are not shared.
     */
    public GuidebookApplication_HiltComponents.SingletonC build() {
      // Throws an IllegalStateException naming ApplicationContextModule when the setter was never
      // called.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // The module is used only once, inside the constructor, to obtain the context.
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * The root component. It owns applicationContext and every provider method. Child components
   * keep a reference to it and call those methods directly, so everything they inject, cached or
   * not, comes from here.
   */
  static final class SingletonCImpl extends GuidebookApplication_HiltComponents.SingletonC {
    /**
     * Set once in the constructor and passed to every provider that takes a Context, so they all
     * receive this same application-level context.
     */
    final Context applicationContext;

    /**
     * Each volatile field caches one object for the life of this component, and null means not
     * built yet. The field is volatile so that a thread reading it without the lock sees either
     * null or a fully constructed object, which the double-checked providers below rely on.
     */
    private volatile com.sydato.android.rest.api.RatingApi provideandroid_rest_api_RatingApi;
    private volatile com.sydato.persistence.domain.CurrentUserManager providepersistence_domain_CurrentUserManager;
    private volatile com.sydato.android.rest.api.AccountApi provideandroid_rest_api_AccountApi;
    private volatile com.sydato.android.repo.AccountRepo provideandroid_repo_AccountRepo;
    private volatile com.sydato.android.repo.datasource.TodoLocalDataSource provideandroid_repo_datasource_TodoLocalDataSource;
    private volatile com.sydato.android.repo.TodoRepo provideandroid_repo_TodoRepo;
    private volatile com.sydato.android.manager.AccountManager provideandroid_manager_AccountManager;
    private volatile com.sydato.android.attendance.util.AttendanceApi provideandroid_attendance_util_AttendanceApi;
    private volatile com.sydato.attendees.AttendeesApi provideattendees_AttendeesApi;
    private volatile com.sydato.attendees.repo.AttendeesRemoteDataSource provideattendees_repo_AttendeesRemoteDataSource;
    private volatile com.sydato.attendees.repo.AttendeesLocalDataSource provideattendees_repo_AttendeesLocalDataSource;
    private volatile com.sydato.attendees.blocklist.data.BlocklistRepository provideattendees_blocklist_data_BlocklistRepository;
    private volatile com.sydato.attendees.repo.AttendeesRepo provideattendees_repo_AttendeesRepo;
    private volatile com.sydato.attendees.PublicVisibilityApi provideattendees_PublicVisibilityApi;
    private volatile com.sydato.attendees.repo.PublicVisibilityRepo provideattendees_repo_PublicVisibilityRepo;
    private volatile com.sydato.android.repo.MessagesLocalDataSource provideandroid_repo_MessagesLocalDataSource;
    private volatile com.sydato.android.repo.datasource.AlertFeedLocalDataSource provideandroid_repo_datasource_AlertFeedLocalDataSource;
    private volatile com.sydato.android.rest.api.AlertsApi provideandroid_rest_api_AlertsApi;
    private volatile com.sydato.android.manager.BadgeNotificationManager provideandroid_manager_BadgeNotificationManager;
    private volatile com.sydato.android.rest.api.FeedApi provideandroid_rest_api_FeedApi;
    private volatile com.sydato.android.rest.api.LikeApi provideandroid_rest_api_LikeApi;
    private volatile com.sydato.android.repo.datasource.FeedRemoteDataSource provideandroid_repo_datasource_FeedRemoteDataSource;
    private volatile com.sydato.android.repo.FeedRepo provideandroid_repo_FeedRepo;
    private volatile com.sydato.android.identity.viewmodel.IdentityApiService provideandroid_identity_viewmodel_IdentityApiService;
    private volatile com.sydato.android.feature.attendee.domain.FetchAttendeesUseCase provideandroid_feature_attendee_domain_FetchAttendeesUseCase;
    private volatile com.sydato.android.rest.api.AttendanceVerificationApi provideandroid_rest_api_AttendanceVerificationApi;
    private volatile com.sydato.android.rest.api.LimitedSessionRegistrationApi provideandroid_rest_api_LimitedSessionRegistrationApi;
    private volatile com.sydato.android.network.LegacyAccountApi provideandroid_network_LegacyAccountApi;
    private volatile com.sydato.android.repo.datasource.PhotoLocalDataSource provideandroid_repo_datasource_PhotoLocalDataSource;
    private volatile com.sydato.android.rest.api.PhotoApi provideandroid_rest_api_PhotoApi;
    private volatile com.sydato.android.repo.datasource.PhotoRemoteDataSource provideandroid_repo_datasource_PhotoRemoteDataSource;
    private volatile com.sydato.android.repo.datasource.CommentLocalDataSource provideandroid_repo_datasource_CommentLocalDataSource;
    private volatile com.sydato.android.repo.PhotoRepo provideandroid_repo_PhotoRepo;

    /**
     * The context is the only state set at construction; every cache field starts null and fills
     * on its first request.
     */
    SingletonCImpl(ApplicationContextModule applicationContextModule) {
      this.applicationContext = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    }

    /**
     * The body is empty, so nothing is assigned into the application instance.
     */
    @Override
    public void injectGuidebookApplication(GuidebookApplication instance) {
    }

    /**
     * Returns an empty set on every call, so no value is contributed to this Hilt setting and
     * Hilt's default applies.
     */
    @Override
    public Set getDisableFragmentGetContextFix() {
      return Collections.emptySet();
    }

    /**
     * Each call returns a new ActivityRetainedCBuilder bound to this root, so every retained
     * component reaches the same cached objects.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(this);
    }

    /**
     * Services get a builder that keeps no reference to this root, and the ServiceC it builds
     * declares no injection.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder();
    }

    /**
     * Lists the ViewModel classes this graph can create; Hilt's factory consults it to decide
     * whether a requested ViewModel is one it must build. Every class put here needs a matching
     * entry in ViewModelCImpl.getHiltViewModelMap, or Hilt finds no provider for it; both hold the
     * same 31 classes. A new map is built on each call.
     */
    Map viewModelKeys() {
      Map<Class<?>, Boolean> keys = new HashMap<>();
      keys.put(com.sydato.android.app.activity.guide.details.poi.vm.CustomListItemFragmentViewModel.class, Boolean.TRUE);
      keys.put(com.sydato.android.app.activity.guide.details.session.vm.SessionContainerFragmentViewModel.class, Boolean.TRUE);
      keys.put(com.sydato.android.auth.vm.AuthLandingViewModel.class, Boolean.TRUE);
      keys.put(com.sydato.android.auth.vm.AuthViewModel.class, Boolean.TRUE);
      keys.put(com.sydato.android.auth.vm.ChangePasswordViewModel.class, Boolean.TRUE);
      keys.put(com.sydato.android.auth.vm.CompleteProfileLoginViewModel.class, Boolean.TRUE);
      keys.put(com.sydato.android.auth.vm.EulaAgreementViewModel.class, Boolean.TRUE);
      keys.put(com.sydato.android.auth.vm.LoginViewModel.class, Boolean.TRUE);
      keys.put(com.sydato.android.auth.vm.MagicLinkViewModel.class, Boolean.TRUE);
      keys.put(com.sydato.android.auth.vm.ResetPasswordViewModel.class, Boolean.TRUE);
      keys.put(com.sydato.android.auth.vm.SSOLoginViewModel.class, Boolean.TRUE);
      keys.put(com.sydato.android.auth.vm.SignUpViewModel.class, Boolean.TRUE);
      keys.put(com.sydato.android.feature.attendee.vm.AttendeesListViewModel.class, Boolean.TRUE);
      keys.put(com.sydato.android.feature.attendee.vm.ConnectionsViewModel.class, Boolean.TRUE);
      keys.put(com.sydato.android.feature.custom_list_items.vm.CustomListItemsViewModel.class, Boolean.TRUE);
      keys.put(com.sydato.android.feature.edit_settings.vm.EditSettingsViewModel.class, Boolean.TRUE);
      keys.put(com.sydato.android.feature.inbox.vm.InboxFragmentViewModel.class, Boolean.TRUE);
      keys.put(com.sydato.android.feature.inbox.vm.InboxViewModel.class, Boolean.TRUE);
      keys.put(com.sydato.android.feature.own_profile.alerts.vm.OwnProfileAlertsViewModel.class, Boolean.TRUE);
      keys.put(com.sydato.android.feature.own_profile.vm.OwnProfileActivityViewModel.class, Boolean.TRUE);
      keys.put(com.sydato.android.feature.publicprofile.vm.ProfileViewModel.class, Boolean.TRUE);
      keys.put(com.sydato.android.feed.create_post.CreatePostViewModel.class, Boolean.TRUE);
      keys.put(com.sydato.android.identity.viewmodel.IdentityMyCodeViewModel.class, Boolean.TRUE);
      keys.put(com.sydato.android.schedule.adhoc.create_adhoc.vm.CreateAdHocSessionViewModel.class, Boolean.TRUE);
      keys.put(com.sydato.android.schedule.adhoc.guest_select.vm.AdhocGuestSelectViewModel.class, Boolean.TRUE);
      keys.put(com.sydato.android.schedule.adhoc.select_location.vm.AdHocSelectLocationViewModel.class, Boolean.TRUE);
      keys.put(com.sydato.android.schedule.details.vm.SessionDetailsViewModel.class, Boolean.TRUE);
      keys.put(com.sydato.android.schedule.details.vm.SessionRegistrationAndAlarmViewModel.class, Boolean.TRUE);
      keys.put(com.sydato.android.schedule.vm.ScheduleContainerViewModel.class, Boolean.TRUE);
      keys.put(com.sydato.android.schedule.vm.ScheduleViewModel.class, Boolean.TRUE);
      keys.put(com.sydato.android.session_verification.vm.EmailVerificationViewModel.class, Boolean.TRUE);
      return keys;
    }

    /**
     * Double-checked lazy creation, used by every provider with a volatile field. The unlocked
     * first read returns the cached object quickly, and only when it is null does the method lock
     * and read again. Example: two threads call while the field is null and both pass the first
     * check. One enters the lock and creates the API through RetrofitProvider.newBuilderApi. The
     * other then enters, re-reads a non-null field and returns that same object, so exactly one
     * instance is made.
     */
    com.sydato.android.rest.api.RatingApi provideandroid_rest_api_RatingApi() {
      // Copying the field into a local reads the volatile once on the fast path, and the value
      // returned is the one that was checked.
      com.sydato.android.rest.api.RatingApi local = provideandroid_rest_api_RatingApi;
      if (local == null) {
        // Locks on the component itself, and every cached provider uses this same monitor. Java
        // monitors are reentrant, so a provider that calls another cached provider while holding
        // the lock does not block itself. AttendeesRepo building its data sources is one such
        // case.
        synchronized (this) {
          // Re-read under the lock, because another thread may have finished creating the object
          // between the first check and acquiring the lock.
          local = provideandroid_rest_api_RatingApi;
          if (local == null) {
            local = com.sydato.rest.rest.RetrofitProvider.newBuilderApi(com.sydato.android.rest.api.RatingApi.class);
            // The field is assigned only after construction returns. A provider that asked for
            // itself during construction, directly or through others, would therefore recurse
            // without end; the dependencies in this class form no such loop.
            provideandroid_rest_api_RatingApi = local;
          }
        }
      }
      // On later calls this returns the cached object without locking at all.
      return local;
    }

    /**
     * Built with no arguments, once per component. The same instance goes to the repositories, use
     * cases and ViewModels that take it, and to HomeActivity.
     */
    com.sydato.persistence.domain.CurrentUserManager providepersistence_domain_CurrentUserManager() {
      com.sydato.persistence.domain.CurrentUserManager local = providepersistence_domain_CurrentUserManager;
      if (local == null) {
        synchronized (this) {
          local = providepersistence_domain_CurrentUserManager;
          if (local == null) {
            local = new com.sydato.persistence.domain.CurrentUserManager();
            providepersistence_domain_CurrentUserManager = local;
          }
        }
      }
      return local;
    }

    /**
     * Each API interface created through RetrofitProvider.newBuilderApi is cached like this one.
     * Every interface is therefore created once per component and shared by all the data sources
     * and repositories that take it.
     */
    com.sydato.android.rest.api.AccountApi provideandroid_rest_api_AccountApi() {
      com.sydato.android.rest.api.AccountApi local = provideandroid_rest_api_AccountApi;
      if (local == null) {
        synchronized (this) {
          local = provideandroid_rest_api_AccountApi;
          if (local == null) {
            local = com.sydato.rest.rest.RetrofitProvider.newBuilderApi(com.sydato.android.rest.api.AccountApi.class);
            provideandroid_rest_api_AccountApi = local;
          }
        }
      }
      return local;
    }

    /**
     * AccountRepo keeps the AccountRemoteDataSource made for it during its first build. That data
     * source has no cache of its own, but this construction runs once, so later callers see the
     * same pair. The IO dispatcher passed in is the single shared object from kotlinx.coroutines.
     */
    com.sydato.android.repo.AccountRepo provideandroid_repo_AccountRepo() {
      com.sydato.android.repo.AccountRepo local = provideandroid_repo_AccountRepo;
      if (local == null) {
        synchronized (this) {
          local = provideandroid_repo_AccountRepo;
          if (local == null) {
            local = com.sydato.android.repo.AccountRepo_Factory.newInstance(applicationContext, provideandroid_repo_datasource_AccountRemoteDataSource(), kotlinx.coroutines.Dispatchers.getIO());
            provideandroid_repo_AccountRepo = local;
          }
        }
      }
      return local;
    }

    com.sydato.android.repo.datasource.TodoLocalDataSource provideandroid_repo_datasource_TodoLocalDataSource() {
      com.sydato.android.repo.datasource.TodoLocalDataSource local = provideandroid_repo_datasource_TodoLocalDataSource;
      if (local == null) {
        synchronized (this) {
          local = provideandroid_repo_datasource_TodoLocalDataSource;
          if (local == null) {
            local = new com.sydato.android.repo.datasource.TodoLocalDataSource(applicationContext);
            provideandroid_repo_datasource_TodoLocalDataSource = local;
          }
        }
      }
      return local;
    }

    com.sydato.android.repo.TodoRepo provideandroid_repo_TodoRepo() {
      com.sydato.android.repo.TodoRepo local = provideandroid_repo_TodoRepo;
      if (local == null) {
        synchronized (this) {
          local = provideandroid_repo_TodoRepo;
          if (local == null) {
            // Calls the cached local-source provider while already holding the lock; the reentrant
            // monitor lets that nested double-check run.
            local = new com.sydato.android.repo.TodoRepo(provideandroid_repo_datasource_TodoLocalDataSource(), kotlinx.coroutines.Dispatchers.getIO());
            provideandroid_repo_TodoRepo = local;
          }
        }
      }
      return local;
    }

    /**
     * Created once from the application context. The auth ViewModels, EditSettingsViewModel and
     * the password use cases below all receive this one instance.
     */
    com.sydato.android.manager.AccountManager provideandroid_manager_AccountManager() {
      com.sydato.android.manager.AccountManager local = provideandroid_manager_AccountManager;
      if (local == null) {
        synchronized (this) {
          local = provideandroid_manager_AccountManager;
          if (local == null) {
            local = new com.sydato.android.manager.AccountManager(applicationContext);
            provideandroid_manager_AccountManager = local;
          }
        }
      }
      return local;
    }

    /**
     * Backs AttendanceRepo, which is itself uncached. Each ValidateMagicLinkUseCase or
     * SendMagicLinkEmailFragment injection therefore gets a new AttendanceRepo over this one API.
     */
    com.sydato.android.attendance.util.AttendanceApi provideandroid_attendance_util_AttendanceApi() {
      com.sydato.android.attendance.util.AttendanceApi local = provideandroid_attendance_util_AttendanceApi;
      if (local == null) {
        synchronized (this) {
          local = provideandroid_attendance_util_AttendanceApi;
          if (local == null) {
            local = com.sydato.rest.rest.RetrofitProvider.newBuilderApi(com.sydato.android.attendance.util.AttendanceApi.class);
            provideandroid_attendance_util_AttendanceApi = local;
          }
        }
      }
      return local;
    }

    /**
     * Shared by AttendeesRemoteDataSource and by every BlocklistRemoteDataSource, and the latter
     * are built anew for each blocklist use case.
     */
    com.sydato.attendees.AttendeesApi provideattendees_AttendeesApi() {
      com.sydato.attendees.AttendeesApi local = provideattendees_AttendeesApi;
      if (local == null) {
        synchronized (this) {
          local = provideattendees_AttendeesApi;
          if (local == null) {
            local = com.sydato.rest.rest.RetrofitProvider.newBuilderApi(com.sydato.attendees.AttendeesApi.class);
            provideattendees_AttendeesApi = local;
          }
        }
      }
      return local;
    }

    /**
     * Used by AttendeesRepo and by FetchAttendeesUseCase, so the attendee screens and ad hoc guest
     * selection read through the same remote source.
     */
    com.sydato.attendees.repo.AttendeesRemoteDataSource provideattendees_repo_AttendeesRemoteDataSource() {
      com.sydato.attendees.repo.AttendeesRemoteDataSource local = provideattendees_repo_AttendeesRemoteDataSource;
      if (local == null) {
        synchronized (this) {
          local = provideattendees_repo_AttendeesRemoteDataSource;
          if (local == null) {
            local = new com.sydato.attendees.repo.AttendeesRemoteDataSource(provideattendees_AttendeesApi());
            provideattendees_repo_AttendeesRemoteDataSource = local;
          }
        }
      }
      return local;
    }

    /**
     * The local attendee source is built from the application context alone.
     */
    com.sydato.attendees.repo.AttendeesLocalDataSource provideattendees_repo_AttendeesLocalDataSource() {
      com.sydato.attendees.repo.AttendeesLocalDataSource local = provideattendees_repo_AttendeesLocalDataSource;
      if (local == null) {
        synchronized (this) {
          local = provideattendees_repo_AttendeesLocalDataSource;
          if (local == null) {
            local = new com.sydato.attendees.repo.AttendeesLocalDataSource(applicationContext);
            provideattendees_repo_AttendeesLocalDataSource = local;
          }
        }
      }
      return local;
    }

    /**
     * On first build, the two blocklist use cases are uncached, so each creates its own
     * BlocklistRemoteDataSource over the cached AttendeesApi. CurrentUserManager comes from its
     * cache. CurrentGuideManager is a new object made here and kept by the repository for as long
     * as the repository is cached. The result is shared by AttendeesRepo, PhotoRepo,
     * ProfileViewModel, AdhocGuestSelectViewModel and ConversationActivity.
     */
    com.sydato.attendees.blocklist.data.BlocklistRepository provideattendees_blocklist_data_BlocklistRepository() {
      com.sydato.attendees.blocklist.data.BlocklistRepository local = provideattendees_blocklist_data_BlocklistRepository;
      if (local == null) {
        synchronized (this) {
          local = provideattendees_blocklist_data_BlocklistRepository;
          if (local == null) {
            local = new com.sydato.attendees.blocklist.data.BlocklistRepository(provideattendees_blocklist_domain_GetUserBlockedOthersUseCase(), provideattendees_blocklist_domain_GetOthersBlockedUserUseCase(), providepersistence_domain_CurrentUserManager(), providepersistence_managers_CurrentGuideManager());
            provideattendees_blocklist_data_BlocklistRepository = local;
          }
        }
      }
      return local;
    }

    /**
     * On the first call, the arguments pull in, in order: the remote source (which in turn creates
     * AttendeesApi), the local source, the blocklist repository with its own chain, the IO
     * dispatcher and CurrentUserManager. Every later call returns the cached repository without
     * touching any of them.
     */
    com.sydato.attendees.repo.AttendeesRepo provideattendees_repo_AttendeesRepo() {
      com.sydato.attendees.repo.AttendeesRepo local = provideattendees_repo_AttendeesRepo;
      if (local == null) {
        synchronized (this) {
          local = provideattendees_repo_AttendeesRepo;
          if (local == null) {
            local = com.sydato.attendees.repo.AttendeesRepo_Factory.newInstance(provideattendees_repo_AttendeesRemoteDataSource(), provideattendees_repo_AttendeesLocalDataSource(), provideattendees_blocklist_data_BlocklistRepository(), kotlinx.coroutines.Dispatchers.getIO(), providepersistence_domain_CurrentUserManager());
            provideattendees_repo_AttendeesRepo = local;
          }
        }
      }
      return local;
    }

    com.sydato.attendees.PublicVisibilityApi provideattendees_PublicVisibilityApi() {
      com.sydato.attendees.PublicVisibilityApi local = provideattendees_PublicVisibilityApi;
      if (local == null) {
        synchronized (this) {
          local = provideattendees_PublicVisibilityApi;
          if (local == null) {
            local = com.sydato.rest.rest.RetrofitProvider.newBuilderApi(com.sydato.attendees.PublicVisibilityApi.class);
            provideattendees_PublicVisibilityApi = local;
          }
        }
      }
      return local;
    }

    /**
     * Built through its factory from the cached visibility API and the IO dispatcher;
     * AttendeesListViewModel is the consumer.
     */
    com.sydato.attendees.repo.PublicVisibilityRepo provideattendees_repo_PublicVisibilityRepo() {
      com.sydato.attendees.repo.PublicVisibilityRepo local = provideattendees_repo_PublicVisibilityRepo;
      if (local == null) {
        synchronized (this) {
          local = provideattendees_repo_PublicVisibilityRepo;
          if (local == null) {
            local = com.sydato.attendees.repo.PublicVisibilityRepo_Factory.newInstance(provideattendees_PublicVisibilityApi(), kotlinx.coroutines.Dispatchers.getIO());
            provideattendees_repo_PublicVisibilityRepo = local;
          }
        }
      }
      return local;
    }

    /**
     * Cached, unlike MessagesRepo and MessagesRemoteDataSource, so every MessagesRepo built below
     * pairs this same local source with a fresh remote source.
     */
    com.sydato.android.repo.MessagesLocalDataSource provideandroid_repo_MessagesLocalDataSource() {
      com.sydato.android.repo.MessagesLocalDataSource local = provideandroid_repo_MessagesLocalDataSource;
      if (local == null) {
        synchronized (this) {
          local = provideandroid_repo_MessagesLocalDataSource;
          if (local == null) {
            local = new com.sydato.android.repo.MessagesLocalDataSource(applicationContext);
            provideandroid_repo_MessagesLocalDataSource = local;
          }
        }
      }
      return local;
    }

    /**
     * There is one local alert-feed source per component, shared by BadgeNotificationManager and
     * OwnProfileAlertsViewModel, so both use the same object.
     */
    com.sydato.android.repo.datasource.AlertFeedLocalDataSource provideandroid_repo_datasource_AlertFeedLocalDataSource() {
      com.sydato.android.repo.datasource.AlertFeedLocalDataSource local = provideandroid_repo_datasource_AlertFeedLocalDataSource;
      if (local == null) {
        synchronized (this) {
          local = provideandroid_repo_datasource_AlertFeedLocalDataSource;
          if (local == null) {
            local = new com.sydato.android.repo.datasource.AlertFeedLocalDataSource(applicationContext);
            provideandroid_repo_datasource_AlertFeedLocalDataSource = local;
          }
        }
      }
      return local;
    }

    /**
     * Feeds AlertFeedRemoteDataSource, which is rebuilt for each OwnProfileAlertsViewModel.
     */
    com.sydato.android.rest.api.AlertsApi provideandroid_rest_api_AlertsApi() {
      com.sydato.android.rest.api.AlertsApi local = provideandroid_rest_api_AlertsApi;
      if (local == null) {
        synchronized (this) {
          local = provideandroid_rest_api_AlertsApi;
          if (local == null) {
            local = com.sydato.rest.rest.RetrofitProvider.newBuilderApi(com.sydato.android.rest.api.AlertsApi.class);
            provideandroid_rest_api_AlertsApi = local;
          }
        }
      }
      return local;
    }

    /**
     * Cached and built on the cached alert-feed source; OwnProfileActivityViewModel receives it.
     */
    com.sydato.android.manager.BadgeNotificationManager provideandroid_manager_BadgeNotificationManager() {
      com.sydato.android.manager.BadgeNotificationManager local = provideandroid_manager_BadgeNotificationManager;
      if (local == null) {
        synchronized (this) {
          local = provideandroid_manager_BadgeNotificationManager;
          if (local == null) {
            local = new com.sydato.android.manager.BadgeNotificationManager(provideandroid_repo_datasource_AlertFeedLocalDataSource());
            provideandroid_manager_BadgeNotificationManager = local;
          }
        }
      }
      return local;
    }

    com.sydato.android.rest.api.FeedApi provideandroid_rest_api_FeedApi() {
      com.sydato.android.rest.api.FeedApi local = provideandroid_rest_api_FeedApi;
      if (local == null) {
        synchronized (this) {
          local = provideandroid_rest_api_FeedApi;
          if (local == null) {
            local = com.sydato.rest.rest.RetrofitProvider.newBuilderApi(com.sydato.android.rest.api.FeedApi.class);
            provideandroid_rest_api_FeedApi = local;
          }
        }
      }
      return local;
    }

    com.sydato.android.rest.api.LikeApi provideandroid_rest_api_LikeApi() {
      com.sydato.android.rest.api.LikeApi local = provideandroid_rest_api_LikeApi;
      if (local == null) {
        synchronized (this) {
          local = provideandroid_rest_api_LikeApi;
          if (local == null) {
            local = com.sydato.rest.rest.RetrofitProvider.newBuilderApi(com.sydato.android.rest.api.LikeApi.class);
            provideandroid_rest_api_LikeApi = local;
          }
        }
      }
      return local;
    }

    /**
     * Built from the cached feed and like APIs. This one FeedRemoteDataSource is shared by
     * FeedRepo, PhotoRemoteDataSource, PostDetailsActivity and UserLikesActivity.
     */
    com.sydato.android.repo.datasource.FeedRemoteDataSource provideandroid_repo_datasource_FeedRemoteDataSource() {
      com.sydato.android.repo.datasource.FeedRemoteDataSource local = provideandroid_repo_datasource_FeedRemoteDataSource;
      if (local == null) {
        synchronized (this) {
          local = provideandroid_repo_datasource_FeedRemoteDataSource;
          if (local == null) {
            local = com.sydato.android.repo.datasource.FeedRemoteDataSource_Factory.newInstance(provideandroid_rest_api_FeedApi(), provideandroid_rest_api_LikeApi());
            provideandroid_repo_datasource_FeedRemoteDataSource = local;
          }
        }
      }
      return local;
    }

    /**
     * Wraps the shared remote source; CreatePostUseCase reaches it.
     */
    com.sydato.android.repo.FeedRepo provideandroid_repo_FeedRepo() {
      com.sydato.android.repo.FeedRepo local = provideandroid_repo_FeedRepo;
      if (local == null) {
        synchronized (this) {
          local = provideandroid_repo_FeedRepo;
          if (local == null) {
            local = new com.sydato.android.repo.FeedRepo(provideandroid_repo_datasource_FeedRemoteDataSource());
            provideandroid_repo_FeedRepo = local;
          }
        }
      }
      return local;
    }

    /**
     * IdentityMyCodeViewModel receives this cached service, together with a new
     * WalletClientProvider each time it is created.
     */
    com.sydato.android.identity.viewmodel.IdentityApiService provideandroid_identity_viewmodel_IdentityApiService() {
      com.sydato.android.identity.viewmodel.IdentityApiService local = provideandroid_identity_viewmodel_IdentityApiService;
      if (local == null) {
        synchronized (this) {
          local = provideandroid_identity_viewmodel_IdentityApiService;
          if (local == null) {
            local = com.sydato.rest.rest.RetrofitProvider.newBuilderApi(com.sydato.android.identity.viewmodel.IdentityApiService.class);
            provideandroid_identity_viewmodel_IdentityApiService = local;
          }
        }
      }
      return local;
    }

    /**
     * Cached although it is a use case. AdhocGuestSelectViewModel receives it both directly and
     * inside GetAttendeesUseCase, so both paths use one instance.
     */
    com.sydato.android.feature.attendee.domain.FetchAttendeesUseCase provideandroid_feature_attendee_domain_FetchAttendeesUseCase() {
      com.sydato.android.feature.attendee.domain.FetchAttendeesUseCase local = provideandroid_feature_attendee_domain_FetchAttendeesUseCase;
      if (local == null) {
        synchronized (this) {
          local = provideandroid_feature_attendee_domain_FetchAttendeesUseCase;
          if (local == null) {
            local = new com.sydato.android.feature.attendee.domain.FetchAttendeesUseCase(provideattendees_repo_AttendeesRemoteDataSource(), kotlinx.coroutines.Dispatchers.getIO());
            provideandroid_feature_attendee_domain_FetchAttendeesUseCase = local;
          }
        }
      }
      return local;
    }

    /**
     * The AttendanceVerificationRepo objects are uncached, but all of them wrap this one API, so
     * the check-in use cases differ only in their repository object.
     */
    com.sydato.android.rest.api.AttendanceVerificationApi provideandroid_rest_api_AttendanceVerificationApi() {
      com.sydato.android.rest.api.AttendanceVerificationApi local = provideandroid_rest_api_AttendanceVerificationApi;
      if (local == null) {
        synchronized (this) {
          local = provideandroid_rest_api_AttendanceVerificationApi;
          if (local == null) {
            local = com.sydato.rest.rest.RetrofitProvider.newBuilderApi(com.sydato.android.rest.api.AttendanceVerificationApi.class);
            provideandroid_rest_api_AttendanceVerificationApi = local;
          }
        }
      }
      return local;
    }

    /**
     * Backs the limited-session remote source, which is rebuilt together with each
     * LimitedSessionRegistrationRepo.
     */
    com.sydato.android.rest.api.LimitedSessionRegistrationApi provideandroid_rest_api_LimitedSessionRegistrationApi() {
      com.sydato.android.rest.api.LimitedSessionRegistrationApi local = provideandroid_rest_api_LimitedSessionRegistrationApi;
      if (local == null) {
        synchronized (this) {
          local = provideandroid_rest_api_LimitedSessionRegistrationApi;
          if (local == null) {
            local = com.sydato.rest.rest.RetrofitProvider.newBuilderApi(com.sydato.android.rest.api.LimitedSessionRegistrationApi.class);
            provideandroid_rest_api_LimitedSessionRegistrationApi = local;
          }
        }
      }
      return local;
    }

    /**
     * Feeds ScheduleRepo, which is built anew each time a RefreshScheduleConnectionsUseCase is.
     */
    com.sydato.android.network.LegacyAccountApi provideandroid_network_LegacyAccountApi() {
      com.sydato.android.network.LegacyAccountApi local = provideandroid_network_LegacyAccountApi;
      if (local == null) {
        synchronized (this) {
          local = provideandroid_network_LegacyAccountApi;
          if (local == null) {
            local = com.sydato.rest.rest.RetrofitProvider.newBuilderApi(com.sydato.android.network.LegacyAccountApi.class);
            provideandroid_network_LegacyAccountApi = local;
          }
        }
      }
      return local;
    }

    /**
     * In the photo chain, the local source, API and remote source are each cached; the remote
     * source also takes the shared FeedRemoteDataSource and the application context.
     */
    com.sydato.android.repo.datasource.PhotoLocalDataSource provideandroid_repo_datasource_PhotoLocalDataSource() {
      com.sydato.android.repo.datasource.PhotoLocalDataSource local = provideandroid_repo_datasource_PhotoLocalDataSource;
      if (local == null) {
        synchronized (this) {
          local = provideandroid_repo_datasource_PhotoLocalDataSource;
          if (local == null) {
            local = new com.sydato.android.repo.datasource.PhotoLocalDataSource(applicationContext);
            provideandroid_repo_datasource_PhotoLocalDataSource = local;
          }
        }
      }
      return local;
    }

    com.sydato.android.rest.api.PhotoApi provideandroid_rest_api_PhotoApi() {
      com.sydato.android.rest.api.PhotoApi local = provideandroid_rest_api_PhotoApi;
      if (local == null) {
        synchronized (this) {
          local = provideandroid_rest_api_PhotoApi;
          if (local == null) {
            local = com.sydato.rest.rest.RetrofitProvider.newBuilderApi(com.sydato.android.rest.api.PhotoApi.class);
            provideandroid_rest_api_PhotoApi = local;
          }
        }
      }
      return local;
    }

    com.sydato.android.repo.datasource.PhotoRemoteDataSource provideandroid_repo_datasource_PhotoRemoteDataSource() {
      com.sydato.android.repo.datasource.PhotoRemoteDataSource local = provideandroid_repo_datasource_PhotoRemoteDataSource;
      if (local == null) {
        synchronized (this) {
          local = provideandroid_repo_datasource_PhotoRemoteDataSource;
          if (local == null) {
            local = new com.sydato.android.repo.datasource.PhotoRemoteDataSource(provideandroid_rest_api_PhotoApi(), provideandroid_repo_datasource_FeedRemoteDataSource(), applicationContext);
            provideandroid_repo_datasource_PhotoRemoteDataSource = local;
          }
        }
      }
      return local;
    }

    /**
     * Built with no arguments and cached; PhotoRepo holds it.
     */
    com.sydato.android.repo.datasource.CommentLocalDataSource provideandroid_repo_datasource_CommentLocalDataSource() {
      com.sydato.android.repo.datasource.CommentLocalDataSource local = provideandroid_repo_datasource_CommentLocalDataSource;
      if (local == null) {
        synchronized (this) {
          local = provideandroid_repo_datasource_CommentLocalDataSource;
          if (local == null) {
            local = new com.sydato.android.repo.datasource.CommentLocalDataSource();
            provideandroid_repo_datasource_CommentLocalDataSource = local;
          }
        }
      }
      return local;
    }

    /**
     * Cached, so the gallery use cases and GalleryActivity.photoRepo all see the same repository.
     * It also holds the shared BlocklistRepository.
     */
    com.sydato.android.repo.PhotoRepo provideandroid_repo_PhotoRepo() {
      com.sydato.android.repo.PhotoRepo local = provideandroid_repo_PhotoRepo;
      if (local == null) {
        synchronized (this) {
          local = provideandroid_repo_PhotoRepo;
          if (local == null) {
            local = com.sydato.android.repo.PhotoRepo_Factory.newInstance(provideandroid_repo_datasource_PhotoLocalDataSource(), provideandroid_repo_datasource_PhotoRemoteDataSource(), provideandroid_repo_datasource_CommentLocalDataSource(), kotlinx.coroutines.Dispatchers.getIO(), provideattendees_blocklist_data_BlocklistRepository());
            provideandroid_repo_PhotoRepo = local;
          }
        }
      }
      return local;
    }

    /**
     * From here down, providers have no cache field: every call constructs a new object, while
     * anything they take from the cached providers above is shared. This use case builds its own
     * AttendanceVerificationRepo through the uncached provider.
     */
    com.sydato.android.admin.attendance_verification.domain.CheckInToGuideUseCase provideandroid_admin_attendance_verification_domain_CheckInToGuideUseCase() {
      return new com.sydato.android.admin.attendance_verification.domain.CheckInToGuideUseCase(provideandroid_repo_AttendanceVerificationRepo(), kotlinx.coroutines.Dispatchers.getIO());
    }

    com.sydato.android.admin.attendance_verification.domain.DeleteAttendeeVerificationRecordUseCase provideandroid_admin_attendance_verification_domain_DeleteAttendeeVerificationRecordUseCase() {
      return new com.sydato.android.admin.attendance_verification.domain.DeleteAttendeeVerificationRecordUseCase(provideandroid_repo_AttendanceVerificationRepo(), kotlinx.coroutines.Dispatchers.getIO());
    }

    com.sydato.android.admin.attendance_verification.domain.ManualCheckInToGuideUseCase provideandroid_admin_attendance_verification_domain_ManualCheckInToGuideUseCase() {
      return new com.sydato.android.admin.attendance_verification.domain.ManualCheckInToGuideUseCase(provideandroid_repo_AttendanceVerificationRepo(), kotlinx.coroutines.Dispatchers.getIO());
    }

    /**
     * Each rating use case builds its own RateRepo, and all of those sit on the one cached
     * RatingApi.
     */
    com.sydato.android.app.activity.guide.details.poi.domain.GetCurrentUserRatingUseCase provideandroid_app_activity_guide_details_poi_domain_GetCurrentUserRatingUseCase() {
      return com.sydato.android.app.activity.guide.details.poi.domain.GetCurrentUserRatingUseCase_Factory.newInstance(provideandroid_repo_RateRepo(), kotlinx.coroutines.Dispatchers.getIO());
    }

    /**
     * Each call assembles four new use cases; GetCurrentUserRatingUseCase and
     * GetTotalRatingUseCase bring one RateRepo each.
     */
    com.sydato.android.app.activity.guide.details.poi.domain.GetCustomListItemDetailsUseCase provideandroid_app_activity_guide_details_poi_domain_GetCustomListItemDetailsUseCase() {
      return com.sydato.android.app.activity.guide.details.poi.domain.GetCustomListItemDetailsUseCase_Factory.newInstance(kotlinx.coroutines.Dispatchers.getIO(), applicationContext, provideandroid_app_activity_guide_details_poi_domain_GetIsCustomListItemRestrictedUseCase(), provideandroid_app_activity_guide_details_poi_domain_GetCurrentUserRatingUseCase(), provideandroid_app_activity_guide_details_poi_domain_GetTotalRatingUseCase(), provideandroid_app_activity_guide_details_poi_domain_GetLinkCategoriesUseCase());
    }

    com.sydato.android.app.activity.guide.details.poi.domain.GetGeneralInfoUseCase provideandroid_app_activity_guide_details_poi_domain_GetGeneralInfoUseCase() {
      return com.sydato.android.app.activity.guide.details.poi.domain.GetGeneralInfoUseCase_Factory.newInstance(kotlinx.coroutines.Dispatchers.getIO(), provideandroid_app_activity_guide_details_poi_domain_GetCurrentUserRatingUseCase(), provideandroid_app_activity_guide_details_poi_domain_GetTotalRatingUseCase(), applicationContext);
    }

    /**
     * Takes the cached CurrentUserManager, as GetLinkCategoriesUseCase below does.
     */
    com.sydato.android.app.activity.guide.details.poi.domain.GetIsCustomListItemRestrictedUseCase provideandroid_app_activity_guide_details_poi_domain_GetIsCustomListItemRestrictedUseCase() {
      return com.sydato.android.app.activity.guide.details.poi.domain.GetIsCustomListItemRestrictedUseCase_Factory.newInstance(kotlinx.coroutines.Dispatchers.getIO(), providepersistence_domain_CurrentUserManager());
    }

    com.sydato.android.app.activity.guide.details.poi.domain.GetLinkCategoriesUseCase provideandroid_app_activity_guide_details_poi_domain_GetLinkCategoriesUseCase() {
      return com.sydato.android.app.activity.guide.details.poi.domain.GetLinkCategoriesUseCase_Factory.newInstance(kotlinx.coroutines.Dispatchers.getIO(), providepersistence_domain_CurrentUserManager());
    }

    com.sydato.android.app.activity.guide.details.poi.domain.GetTodoItemByPoiIdUseCase provideandroid_app_activity_guide_details_poi_domain_GetTodoItemByPoiIdUseCase() {
      return com.sydato.android.app.activity.guide.details.poi.domain.GetTodoItemByPoiIdUseCase_Factory.newInstance(provideandroid_repo_TodoRepo(), kotlinx.coroutines.Dispatchers.getIO());
    }

    com.sydato.android.app.activity.guide.details.poi.domain.GetTotalRatingUseCase provideandroid_app_activity_guide_details_poi_domain_GetTotalRatingUseCase() {
      return com.sydato.android.app.activity.guide.details.poi.domain.GetTotalRatingUseCase_Factory.newInstance(provideandroid_repo_RateRepo(), kotlinx.coroutines.Dispatchers.getIO());
    }

    com.sydato.android.app.activity.guide.details.poi.domain.SendEmailVerificationUseCase provideandroid_app_activity_guide_details_poi_domain_SendEmailVerificationUseCase() {
      return com.sydato.android.app.activity.guide.details.poi.domain.SendEmailVerificationUseCase_Factory.newInstance(provideandroid_repo_AccountRepo(), kotlinx.coroutines.Dispatchers.getIO());
    }

    com.sydato.android.app.activity.guide.details.poi.domain.SetCurrentUserRatingUseCase provideandroid_app_activity_guide_details_poi_domain_SetCurrentUserRatingUseCase() {
      return com.sydato.android.app.activity.guide.details.poi.domain.SetCurrentUserRatingUseCase_Factory.newInstance(provideandroid_repo_RateRepo(), kotlinx.coroutines.Dispatchers.getIO());
    }

    com.sydato.android.app.activity.guide.details.poi.vm.CustomListItemFragmentViewModel provideandroid_app_activity_guide_details_poi_vm_CustomListItemFragmentViewModel(SavedStateHandle savedStateHandle) {
      return new com.sydato.android.app.activity.guide.details.poi.vm.CustomListItemFragmentViewModel(providepersistence_managers_CurrentGuideManager(), kotlinx.coroutines.Dispatchers.getIO(), savedStateHandle, applicationContext, provideandroid_app_activity_guide_details_poi_domain_SetCurrentUserRatingUseCase(), provideandroid_app_activity_guide_details_poi_domain_GetCustomListItemDetailsUseCase(), provideandroid_app_activity_guide_details_poi_domain_SendEmailVerificationUseCase(), providepersistence_domain_CurrentUserManager(), provideandroid_feature_todo_domain_CreateTodoItemUseCase(), provideandroid_feature_todo_domain_RemoveTodoItemUseCase(), provideandroid_app_activity_guide_details_poi_domain_GetTodoItemByPoiIdUseCase());
    }

    com.sydato.android.app.activity.guide.details.session.domain.GetAdhocSessionDetailsUseCase provideandroid_app_activity_guide_details_session_domain_GetAdhocSessionDetailsUseCase() {
      return com.sydato.android.app.activity.guide.details.session.domain.GetAdhocSessionDetailsUseCase_Factory.newInstance(kotlinx.coroutines.Dispatchers.getIO(), applicationContext, providepersistence_domain_CurrentUserManager());
    }

    com.sydato.android.app.activity.guide.details.session.domain.GetSessionDetailsUseCase provideandroid_app_activity_guide_details_session_domain_GetSessionDetailsUseCase() {
      return com.sydato.android.app.activity.guide.details.session.domain.GetSessionDetailsUseCase_Factory.newInstance(kotlinx.coroutines.Dispatchers.getIO(), applicationContext, provideandroid_app_activity_guide_details_poi_domain_GetLinkCategoriesUseCase());
    }

    com.sydato.android.app.activity.guide.details.session.domain.GetSessionGeneralInfoUseCase provideandroid_app_activity_guide_details_session_domain_GetSessionGeneralInfoUseCase() {
      return com.sydato.android.app.activity.guide.details.session.domain.GetSessionGeneralInfoUseCase_Factory.newInstance(kotlinx.coroutines.Dispatchers.getIO(), applicationContext);
    }

    com.sydato.android.app.activity.guide.details.session.domain.GetSessionRatingsUseCase provideandroid_app_activity_guide_details_session_domain_GetSessionRatingsUseCase() {
      return com.sydato.android.app.activity.guide.details.session.domain.GetSessionRatingsUseCase_Factory.newInstance(kotlinx.coroutines.Dispatchers.getIO(), applicationContext, provideandroid_app_activity_guide_details_poi_domain_GetCurrentUserRatingUseCase(), provideandroid_app_activity_guide_details_poi_domain_GetTotalRatingUseCase());
    }

    /**
     * Built through the factory's newInstance with the SavedStateHandle of its ViewModel
     * component; the general-info use case is new for each ViewModel.
     */
    com.sydato.android.app.activity.guide.details.session.vm.SessionContainerFragmentViewModel provideandroid_app_activity_guide_details_session_vm_SessionContainerFragmentViewModel(SavedStateHandle savedStateHandle) {
      return com.sydato.android.app.activity.guide.details.session.vm.SessionContainerFragmentViewModel_Factory.newInstance(savedStateHandle, providepersistence_managers_CurrentGuideManager(), providepersistence_domain_CurrentUserManager(), provideandroid_app_activity_guide_details_session_domain_GetSessionGeneralInfoUseCase(), applicationContext);
    }

    /**
     * The auth use cases take the cached AccountRepo, so EULA acceptance, login, signup, password
     * reset, two-factor and JWT profile lookup all go through one repository.
     */
    com.sydato.android.auth.domain.AcceptEulaUseCase provideandroid_auth_domain_AcceptEulaUseCase() {
      return new com.sydato.android.auth.domain.AcceptEulaUseCase(provideandroid_repo_AccountRepo());
    }

    /**
     * ChangePasswordUserCase and CompleteProfileLoginUseCase each receive a fresh
     * ValidatePasswordOnSubmitUseCase, which in turn creates its own ValidatePasswordUseCase.
     */
    com.sydato.android.auth.domain.ChangePasswordUserCase provideandroid_auth_domain_ChangePasswordUserCase() {
      return new com.sydato.android.auth.domain.ChangePasswordUserCase(provideandroid_repo_AccountRepo(), provideandroid_manager_AccountManager(), provideandroid_auth_domain_ValidatePasswordOnSubmitUseCase());
    }

    com.sydato.android.auth.domain.CompleteProfileLoginUseCase provideandroid_auth_domain_CompleteProfileLoginUseCase() {
      return new com.sydato.android.auth.domain.CompleteProfileLoginUseCase(provideandroid_repo_AccountRepo(), provideandroid_manager_AccountManager(), provideandroid_auth_domain_ValidatePasswordOnSubmitUseCase());
    }

    /**
     * Takes no arguments, so each call just constructs a new checker.
     */
    com.sydato.android.auth.domain.GetIsEmailValidUseCase provideandroid_auth_domain_GetIsEmailValidUseCase() {
      return new com.sydato.android.auth.domain.GetIsEmailValidUseCase();
    }

    com.sydato.android.auth.domain.GetUserProfileFromJwtUseCase provideandroid_auth_domain_GetUserProfileFromJwtUseCase() {
      return new com.sydato.android.auth.domain.GetUserProfileFromJwtUseCase(provideandroid_repo_AccountRepo());
    }

    com.sydato.android.auth.domain.LoginUseCase provideandroid_auth_domain_LoginUseCase() {
      return new com.sydato.android.auth.domain.LoginUseCase(provideandroid_repo_AccountRepo());
    }

    com.sydato.android.auth.domain.ResetPasswordUseCase provideandroid_auth_domain_ResetPasswordUseCase() {
      return new com.sydato.android.auth.domain.ResetPasswordUseCase(provideandroid_repo_AccountRepo());
    }

    com.sydato.android.auth.domain.SignupUseCase provideandroid_auth_domain_SignupUseCase() {
      return new com.sydato.android.auth.domain.SignupUseCase(provideandroid_repo_AccountRepo());
    }

    /**
     * Unlike its neighbours, this one goes through AttendanceRepo, a new one per call over the
     * cached AttendanceApi.
     */
    com.sydato.android.auth.domain.ValidateMagicLinkUseCase provideandroid_auth_domain_ValidateMagicLinkUseCase() {
      return new com.sydato.android.auth.domain.ValidateMagicLinkUseCase(provideandroid_repo_AttendanceRepo(), kotlinx.coroutines.Dispatchers.getIO());
    }

    com.sydato.android.auth.domain.ValidatePasswordOnSubmitUseCase provideandroid_auth_domain_ValidatePasswordOnSubmitUseCase() {
      return new com.sydato.android.auth.domain.ValidatePasswordOnSubmitUseCase(provideandroid_auth_domain_ValidatePasswordUseCase());
    }

    com.sydato.android.auth.domain.ValidatePasswordUseCase provideandroid_auth_domain_ValidatePasswordUseCase() {
      return new com.sydato.android.auth.domain.ValidatePasswordUseCase();
    }

    com.sydato.android.auth.domain.VerifyTwoFactorCodeUseCase provideandroid_auth_domain_VerifyTwoFactorCodeUseCase() {
      return new com.sydato.android.auth.domain.VerifyTwoFactorCodeUseCase(provideandroid_repo_AccountRepo());
    }

    /**
     * Takes a new CurrentSpaceManager rather than a shared one, since that provider has no cache.
     */
    com.sydato.android.auth.vm.AuthLandingViewModel provideandroid_auth_vm_AuthLandingViewModel(SavedStateHandle savedStateHandle) {
      return com.sydato.android.auth.vm.AuthLandingViewModel_Factory.newInstance(provideandroid_manager_AccountManager(), providepersistence_managers_CurrentSpaceManager(), applicationContext, savedStateHandle);
    }

    com.sydato.android.auth.vm.AuthViewModel provideandroid_auth_vm_AuthViewModel(SavedStateHandle savedStateHandle) {
      return com.sydato.android.auth.vm.AuthViewModel_Factory.newInstance(provideandroid_manager_AccountManager(), savedStateHandle);
    }

    com.sydato.android.auth.vm.ChangePasswordViewModel provideandroid_auth_vm_ChangePasswordViewModel(SavedStateHandle savedStateHandle) {
      return com.sydato.android.auth.vm.ChangePasswordViewModel_Factory.newInstance(provideandroid_auth_domain_ChangePasswordUserCase(), savedStateHandle);
    }

    /**
     * SignUpMetrics is uncached, so this ViewModel, LoginViewModel, MagicLinkViewModel and
     * SignUpViewModel each hold their own metrics object.
     */
    com.sydato.android.auth.vm.CompleteProfileLoginViewModel provideandroid_auth_vm_CompleteProfileLoginViewModel(SavedStateHandle savedStateHandle) {
      return com.sydato.android.auth.vm.CompleteProfileLoginViewModel_Factory.newInstance(provideandroid_auth_domain_CompleteProfileLoginUseCase(), provideandroid_registration_SignUpMetrics(), savedStateHandle);
    }

    com.sydato.android.auth.vm.EulaAgreementViewModel provideandroid_auth_vm_EulaAgreementViewModel(SavedStateHandle savedStateHandle) {
      return com.sydato.android.auth.vm.EulaAgreementViewModel_Factory.newInstance(provideandroid_auth_domain_AcceptEulaUseCase(), savedStateHandle);
    }

    /**
     * Constructed directly, not through a factory; the argument order must match LoginViewModel's
     * constructor.
     */
    com.sydato.android.auth.vm.LoginViewModel provideandroid_auth_vm_LoginViewModel(SavedStateHandle savedStateHandle) {
      return new com.sydato.android.auth.vm.LoginViewModel(provideandroid_auth_domain_LoginUseCase(), provideandroid_auth_domain_GetIsEmailValidUseCase(), provideandroid_registration_SignUpMetrics(), provideandroid_manager_AccountManager(), savedStateHandle, applicationContext);
    }

    com.sydato.android.auth.vm.MagicLinkViewModel provideandroid_auth_vm_MagicLinkViewModel(SavedStateHandle savedStateHandle) {
      return com.sydato.android.auth.vm.MagicLinkViewModel_Factory.newInstance(provideandroid_auth_domain_ValidateMagicLinkUseCase(), provideandroid_registration_SignUpMetrics(), savedStateHandle);
    }

    com.sydato.android.auth.vm.ResetPasswordViewModel provideandroid_auth_vm_ResetPasswordViewModel(SavedStateHandle savedStateHandle) {
      return com.sydato.android.auth.vm.ResetPasswordViewModel_Factory.newInstance(provideandroid_auth_domain_ResetPasswordUseCase(), provideandroid_auth_domain_GetIsEmailValidUseCase(), savedStateHandle);
    }

    com.sydato.android.auth.vm.SSOLoginViewModel provideandroid_auth_vm_SSOLoginViewModel(SavedStateHandle savedStateHandle) {
      return com.sydato.android.auth.vm.SSOLoginViewModel_Factory.newInstance(provideandroid_auth_domain_GetUserProfileFromJwtUseCase(), savedStateHandle);
    }

    /**
     * SignUpViewModel receives two ValidatePasswordUseCase objects: the one inside its
     * ValidatePasswordOnSubmitUseCase and a separate one passed directly. Arguments are
     * positional, so any change here must follow the constructor's order.
     */
    com.sydato.android.auth.vm.SignUpViewModel provideandroid_auth_vm_SignUpViewModel(SavedStateHandle savedStateHandle) {
      return new com.sydato.android.auth.vm.SignUpViewModel(provideandroid_auth_domain_SignupUseCase(), provideandroid_auth_domain_GetIsEmailValidUseCase(), provideandroid_auth_domain_ValidatePasswordOnSubmitUseCase(), provideandroid_auth_domain_ValidatePasswordUseCase(), savedStateHandle, provideandroid_registration_SignUpMetrics(), provideandroid_manager_AccountManager(), applicationContext);
    }

    /**
     * Wraps the cached FetchAttendeesUseCase, so every GetAttendeesUseCase delegates to the same
     * fetcher.
     */
    com.sydato.android.feature.attendee.domain.GetAttendeesUseCase provideandroid_feature_attendee_domain_GetAttendeesUseCase() {
      return new com.sydato.android.feature.attendee.domain.GetAttendeesUseCase(provideandroid_feature_attendee_domain_FetchAttendeesUseCase());
    }

    /**
     * AttendeesListViewModel and ConnectionsViewModel share the cached AttendeesRepo and
     * CurrentUserManager.
     */
    com.sydato.android.feature.attendee.vm.AttendeesListViewModel provideandroid_feature_attendee_vm_AttendeesListViewModel(SavedStateHandle savedStateHandle) {
      return new com.sydato.android.feature.attendee.vm.AttendeesListViewModel(provideattendees_repo_AttendeesRepo(), provideattendees_repo_PublicVisibilityRepo(), providepersistence_domain_CurrentUserManager(), savedStateHandle);
    }

    com.sydato.android.feature.attendee.vm.ConnectionsViewModel provideandroid_feature_attendee_vm_ConnectionsViewModel(SavedStateHandle savedStateHandle) {
      return new com.sydato.android.feature.attendee.vm.ConnectionsViewModel(provideattendees_repo_AttendeesRepo(), providepersistence_domain_CurrentUserManager(), savedStateHandle);
    }

    /**
     * Only two providers here pass Dispatchers.getMain(). This one also gets the IO dispatcher,
     * and DoesUserHaveGuidesThatRequireLoginUseCase gets Main and no IO dispatcher.
     */
    com.sydato.android.feature.container.domain.ForceGuideUpdateUseCase provideandroid_feature_container_domain_ForceGuideUpdateUseCase() {
      return com.sydato.android.feature.container.domain.ForceGuideUpdateUseCase_Factory.newInstance(applicationContext, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.Dispatchers.getMain());
    }

    com.sydato.android.feature.custom_list_items.domain.GetCustomListItemLocationUseCase provideandroid_feature_custom_list_items_domain_GetCustomListItemLocationUseCase() {
      return com.sydato.android.feature.custom_list_items.domain.GetCustomListItemLocationUseCase_Factory.newInstance(kotlinx.coroutines.Dispatchers.getIO(), applicationContext);
    }

    com.sydato.android.feature.custom_list_items.domain.GetCustomListItemsUseCase provideandroid_feature_custom_list_items_domain_GetCustomListItemsUseCase() {
      return com.sydato.android.feature.custom_list_items.domain.GetCustomListItemsUseCase_Factory.newInstance(kotlinx.coroutines.Dispatchers.getIO(), applicationContext);
    }

    com.sydato.android.feature.custom_list_items.domain.GetIsLimitedContentForCustomListItemsUseCase provideandroid_feature_custom_list_items_domain_GetIsLimitedContentForCustomListItemsUseCase() {
      return com.sydato.android.feature.custom_list_items.domain.GetIsLimitedContentForCustomListItemsUseCase_Factory.newInstance(kotlinx.coroutines.Dispatchers.getIO(), providepersistence_domain_CurrentUserManager());
    }

    com.sydato.android.feature.custom_list_items.domain.GetTodoListUseCase provideandroid_feature_custom_list_items_domain_GetTodoListUseCase() {
      return com.sydato.android.feature.custom_list_items.domain.GetTodoListUseCase_Factory.newInstance(provideandroid_repo_TodoRepo(), kotlinx.coroutines.Dispatchers.getIO());
    }

    com.sydato.android.feature.custom_list_items.vm.CustomListItemsViewModel provideandroid_feature_custom_list_items_vm_CustomListItemsViewModel(SavedStateHandle savedStateHandle) {
      return new com.sydato.android.feature.custom_list_items.vm.CustomListItemsViewModel(savedStateHandle, provideandroid_feature_custom_list_items_domain_GetCustomListItemsUseCase(), provideandroid_feature_custom_list_items_domain_GetIsLimitedContentForCustomListItemsUseCase(), providepersistence_domain_CurrentUserManager(), provideandroid_feature_custom_list_items_domain_GetTodoListUseCase(), providepersistence_managers_CurrentGuideManager(), provideandroid_feature_todo_domain_CreateTodoItemUseCase(), provideandroid_feature_todo_domain_RemoveTodoItemUseCase(), provideandroid_feature_custom_list_items_domain_GetCustomListItemLocationUseCase());
    }

    /**
     * Receives the main dispatcher where most use cases here receive IO.
     */
    com.sydato.android.feature.edit_settings.domain.DoesUserHaveGuidesThatRequireLoginUseCase provideandroid_feature_edit_settings_domain_DoesUserHaveGuidesThatRequireLoginUseCase() {
      return com.sydato.android.feature.edit_settings.domain.DoesUserHaveGuidesThatRequireLoginUseCase_Factory.newInstance(kotlinx.coroutines.Dispatchers.getMain(), providepersistence_domain_CurrentUserManager());
    }

    com.sydato.android.feature.edit_settings.domain.GetIsGatedSSOClientUseCase provideandroid_feature_edit_settings_domain_GetIsGatedSSOClientUseCase() {
      return new com.sydato.android.feature.edit_settings.domain.GetIsGatedSSOClientUseCase();
    }

    com.sydato.android.feature.edit_settings.domain.GetSocialLinkingEnabledUseCase provideandroid_feature_edit_settings_domain_GetSocialLinkingEnabledUseCase() {
      return new com.sydato.android.feature.edit_settings.domain.GetSocialLinkingEnabledUseCase(applicationContext);
    }

    com.sydato.android.feature.edit_settings.domain.UpdateCurrentUserUseCase provideandroid_feature_edit_settings_domain_UpdateCurrentUserUseCase() {
      return com.sydato.android.feature.edit_settings.domain.UpdateCurrentUserUseCase_Factory.newInstance(kotlinx.coroutines.Dispatchers.getIO(), provideandroid_repo_AccountRepo());
    }

    /**
     * EditSettingsViewModel gets UpdateCurrentUserUseCase, which reaches the cached AccountRepo,
     * plus the shared AccountManager and CurrentUserManager.
     */
    com.sydato.android.feature.edit_settings.vm.EditSettingsViewModel provideandroid_feature_edit_settings_vm_EditSettingsViewModel(SavedStateHandle savedStateHandle) {
      return com.sydato.android.feature.edit_settings.vm.EditSettingsViewModel_Factory.newInstance(kotlinx.coroutines.Dispatchers.getIO(), providepersistence_domain_CurrentUserManager(), provideandroid_feature_edit_settings_domain_UpdateCurrentUserUseCase(), provideandroid_feature_edit_settings_domain_GetIsGatedSSOClientUseCase(), provideandroid_feature_edit_settings_domain_GetSocialLinkingEnabledUseCase(), provideandroid_feature_edit_settings_domain_DoesUserHaveGuidesThatRequireLoginUseCase(), provideandroid_manager_AccountManager(), savedStateHandle);
    }

    /**
     * Creates a new object on every call, so GetIsFilteredByUnreadUseCase and
     * SetFilteredByUnreadUseCase each hold their own instance.
     */
    com.sydato.android.feature.inbox.data.InboxSharedPreferences provideandroid_feature_inbox_data_InboxSharedPreferences() {
      return new com.sydato.android.feature.inbox.data.InboxSharedPreferences(applicationContext);
    }

    com.sydato.android.feature.inbox.domain.FetchMessagesUseCase provideandroid_feature_inbox_domain_FetchMessagesUseCase() {
      return com.sydato.android.feature.inbox.domain.FetchMessagesUseCase_Factory.newInstance(provideandroid_repo_MessagesRepo(), kotlinx.coroutines.Dispatchers.getIO());
    }

    com.sydato.android.feature.inbox.domain.GetGuideFromSavedStateHandleUseCase provideandroid_feature_inbox_domain_GetGuideFromSavedStateHandleUseCase() {
      return new com.sydato.android.feature.inbox.domain.GetGuideFromSavedStateHandleUseCase();
    }

    com.sydato.android.feature.inbox.domain.GetInboxNameUseCase provideandroid_feature_inbox_domain_GetInboxNameUseCase() {
      return com.sydato.android.feature.inbox.domain.GetInboxNameUseCase_Factory.newInstance(applicationContext, kotlinx.coroutines.Dispatchers.getIO());
    }

    com.sydato.android.feature.inbox.domain.GetIsFilteredByUnreadUseCase provideandroid_feature_inbox_domain_GetIsFilteredByUnreadUseCase() {
      return com.sydato.android.feature.inbox.domain.GetIsFilteredByUnreadUseCase_Factory.newInstance(provideandroid_feature_inbox_data_InboxSharedPreferences(), kotlinx.coroutines.Dispatchers.getIO());
    }

    /**
     * The get and fetch message use cases each build their own MessagesRepo, both over the cached
     * MessagesLocalDataSource.
     */
    com.sydato.android.feature.inbox.domain.GetMessagesUseCase provideandroid_feature_inbox_domain_GetMessagesUseCase() {
      return com.sydato.android.feature.inbox.domain.GetMessagesUseCase_Factory.newInstance(provideandroid_repo_MessagesRepo(), kotlinx.coroutines.Dispatchers.getIO());
    }

    com.sydato.android.feature.inbox.domain.SetFilteredByUnreadUseCase provideandroid_feature_inbox_domain_SetFilteredByUnreadUseCase() {
      return com.sydato.android.feature.inbox.domain.SetFilteredByUnreadUseCase_Factory.newInstance(provideandroid_feature_inbox_data_InboxSharedPreferences(), kotlinx.coroutines.Dispatchers.getIO());
    }

    /**
     * One creation builds two MessagesRepo objects, one per message use case, and two
     * InboxSharedPreferences objects, one per filter use case.
     */
    com.sydato.android.feature.inbox.vm.InboxFragmentViewModel provideandroid_feature_inbox_vm_InboxFragmentViewModel(SavedStateHandle savedStateHandle) {
      return com.sydato.android.feature.inbox.vm.InboxFragmentViewModel_Factory.newInstance(provideandroid_feature_inbox_domain_GetIsFilteredByUnreadUseCase(), provideandroid_feature_inbox_domain_SetFilteredByUnreadUseCase(), provideandroid_feature_inbox_domain_GetMessagesUseCase(), provideandroid_feature_inbox_domain_FetchMessagesUseCase(), provideandroid_feature_inbox_domain_GetGuideFromSavedStateHandleUseCase(), kotlinx.coroutines.Dispatchers.getIO(), applicationContext, savedStateHandle);
    }

    com.sydato.android.feature.inbox.vm.InboxViewModel provideandroid_feature_inbox_vm_InboxViewModel(SavedStateHandle savedStateHandle) {
      return com.sydato.android.feature.inbox.vm.InboxViewModel_Factory.newInstance(provideandroid_feature_inbox_domain_GetInboxNameUseCase(), kotlinx.coroutines.Dispatchers.getIO(), providepersistence_managers_CurrentGuideManager(), savedStateHandle);
    }

    /**
     * Chains a new GetInteractFeedCardUseCase and a new CurrentSpaceManager.
     */
    com.sydato.android.feature.own_profile.alerts.domain.GetAlertNavigationNextStepUseCase provideandroid_feature_own_profile_alerts_domain_GetAlertNavigationNextStepUseCase() {
      return com.sydato.android.feature.own_profile.alerts.domain.GetAlertNavigationNextStepUseCase_Factory.newInstance(kotlinx.coroutines.Dispatchers.getIO(), providepersistence_managers_CurrentSpaceManager(), provideandroid_feature_own_profile_alerts_domain_GetInteractFeedCardUseCase());
    }

    com.sydato.android.feature.own_profile.alerts.domain.GetInteractFeedCardUseCase provideandroid_feature_own_profile_alerts_domain_GetInteractFeedCardUseCase() {
      return new com.sydato.android.feature.own_profile.alerts.domain.GetInteractFeedCardUseCase();
    }

    /**
     * Takes no SavedStateHandle. The local alert source is the cached one that
     * BadgeNotificationManager also holds, while the remote source is new for each call.
     */
    com.sydato.android.feature.own_profile.alerts.vm.OwnProfileAlertsViewModel provideandroid_feature_own_profile_alerts_vm_OwnProfileAlertsViewModel() {
      return new com.sydato.android.feature.own_profile.alerts.vm.OwnProfileAlertsViewModel(provideandroid_repo_datasource_AlertFeedLocalDataSource(), provideandroid_repo_datasource_AlertFeedRemoteDataSource(), providepersistence_domain_CurrentUserManager(), provideandroid_feature_own_profile_alerts_domain_GetAlertNavigationNextStepUseCase());
    }

    com.sydato.android.feature.own_profile.domain.TrackAlertTabViewUseCase provideandroid_feature_own_profile_domain_TrackAlertTabViewUseCase() {
      return new com.sydato.android.feature.own_profile.domain.TrackAlertTabViewUseCase();
    }

    /**
     * Gets the cached BadgeNotificationManager and CurrentUserManager alongside a new tracking use
     * case.
     */
    com.sydato.android.feature.own_profile.vm.OwnProfileActivityViewModel provideandroid_feature_own_profile_vm_OwnProfileActivityViewModel(SavedStateHandle savedStateHandle) {
      return new com.sydato.android.feature.own_profile.vm.OwnProfileActivityViewModel(provideandroid_manager_BadgeNotificationManager(), provideandroid_feature_own_profile_domain_TrackAlertTabViewUseCase(), providepersistence_domain_CurrentUserManager(), applicationContext, savedStateHandle);
    }

    /**
     * The photo-repository use cases here each receive the cached PhotoRepo, which GalleryActivity
     * also gets directly.
     */
    com.sydato.android.feature.photos.gallery.domain.DeleteGalleryPhotoUseCase provideandroid_feature_photos_gallery_domain_DeleteGalleryPhotoUseCase() {
      return com.sydato.android.feature.photos.gallery.domain.DeleteGalleryPhotoUseCase_Factory.newInstance(kotlinx.coroutines.Dispatchers.getIO(), provideandroid_repo_PhotoRepo(), applicationContext);
    }

    /**
     * Unlike the other gallery use cases, this one takes only the IO dispatcher and the context,
     * with no PhotoRepo.
     */
    com.sydato.android.feature.photos.gallery.domain.GetGalleryPhotoTagSessionUseCase provideandroid_feature_photos_gallery_domain_GetGalleryPhotoTagSessionUseCase() {
      return com.sydato.android.feature.photos.gallery.domain.GetGalleryPhotoTagSessionUseCase_Factory.newInstance(kotlinx.coroutines.Dispatchers.getIO(), applicationContext);
    }

    com.sydato.android.feature.photos.gallery.domain.GetGalleryPhotosUseCase provideandroid_feature_photos_gallery_domain_GetGalleryPhotosUseCase() {
      return com.sydato.android.feature.photos.gallery.domain.GetGalleryPhotosUseCase_Factory.newInstance(kotlinx.coroutines.Dispatchers.getIO(), provideandroid_repo_PhotoRepo());
    }

    com.sydato.android.feature.photos.gallery.domain.ReportGalleryPhotoUseCase provideandroid_feature_photos_gallery_domain_ReportGalleryPhotoUseCase() {
      return com.sydato.android.feature.photos.gallery.domain.ReportGalleryPhotoUseCase_Factory.newInstance(kotlinx.coroutines.Dispatchers.getIO(), provideandroid_repo_PhotoRepo());
    }

    /**
     * Returns a new launcher on every call; SessionDetailsFragment is where it is injected.
     */
    com.sydato.android.feature.publicprofile.PublicProfileLauncher provideandroid_feature_publicprofile_PublicProfileLauncher() {
      return new com.sydato.android.feature.publicprofile.PublicProfileLauncher();
    }

    com.sydato.android.feature.publicprofile.vm.ProfileViewModel provideandroid_feature_publicprofile_vm_ProfileViewModel(SavedStateHandle savedStateHandle) {
      return new com.sydato.android.feature.publicprofile.vm.ProfileViewModel(provideattendees_repo_AttendeesRepo(), provideattendees_blocklist_data_BlocklistRepository(), providepersistence_managers_CurrentGuideManager(), savedStateHandle);
    }

    com.sydato.android.feature.todo.domain.CreateTodoItemUseCase provideandroid_feature_todo_domain_CreateTodoItemUseCase() {
      return new com.sydato.android.feature.todo.domain.CreateTodoItemUseCase(provideandroid_repo_TodoRepo());
    }

    com.sydato.android.feature.todo.domain.RemoveTodoItemUseCase provideandroid_feature_todo_domain_RemoveTodoItemUseCase() {
      return new com.sydato.android.feature.todo.domain.RemoveTodoItemUseCase(provideandroid_repo_TodoRepo());
    }

    /**
     * Takes no SavedStateHandle; CreatePostUseCase reaches the cached FeedRepo.
     */
    com.sydato.android.feed.create_post.CreatePostViewModel provideandroid_feed_create_post_CreatePostViewModel() {
      return new com.sydato.android.feed.create_post.CreatePostViewModel(provideandroid_feed_create_post_domain_CreatePostUseCase(), provideandroid_feed_create_post_domain_GetEditablePhotoAlbumsUseCase());
    }

    com.sydato.android.feed.create_post.domain.CreatePostUseCase provideandroid_feed_create_post_domain_CreatePostUseCase() {
      return com.sydato.android.feed.create_post.domain.CreatePostUseCase_Factory.newInstance(kotlinx.coroutines.Dispatchers.getIO(), provideandroid_repo_FeedRepo());
    }

    com.sydato.android.feed.create_post.domain.GetEditablePhotoAlbumsUseCase provideandroid_feed_create_post_domain_GetEditablePhotoAlbumsUseCase() {
      return com.sydato.android.feed.create_post.domain.GetEditablePhotoAlbumsUseCase_Factory.newInstance(kotlinx.coroutines.Dispatchers.getIO(), applicationContext);
    }

    com.sydato.android.feed.create_post.domain.UploadPhotoUseCase provideandroid_feed_create_post_domain_UploadPhotoUseCase() {
      return com.sydato.android.feed.create_post.domain.UploadPhotoUseCase_Factory.newInstance(kotlinx.coroutines.Dispatchers.getIO(), applicationContext);
    }

    com.sydato.android.identity.viewmodel.IdentityMyCodeViewModel provideandroid_identity_viewmodel_IdentityMyCodeViewModel() {
      return com.sydato.android.identity.viewmodel.IdentityMyCodeViewModel_Factory.newInstance(applicationContext, provideandroid_identity_viewmodel_WalletClientProvider(), provideandroid_identity_viewmodel_IdentityApiService());
    }

    /**
     * A new provider on every call, so each IdentityMyCodeViewModel has its own.
     */
    com.sydato.android.identity.viewmodel.WalletClientProvider provideandroid_identity_viewmodel_WalletClientProvider() {
      return new com.sydato.android.identity.viewmodel.WalletClientProvider();
    }

    /**
     * A new object on every call; no metrics instance is shared.
     */
    com.sydato.android.registration.SignUpMetrics provideandroid_registration_SignUpMetrics() {
      return new com.sydato.android.registration.SignUpMetrics();
    }

    /**
     * AttendanceRepo and AttendanceVerificationRepo are uncached wrappers around cached APIs.
     */
    com.sydato.android.repo.AttendanceRepo provideandroid_repo_AttendanceRepo() {
      return new com.sydato.android.repo.AttendanceRepo(provideandroid_attendance_util_AttendanceApi());
    }

    com.sydato.android.repo.AttendanceVerificationRepo provideandroid_repo_AttendanceVerificationRepo() {
      return new com.sydato.android.repo.AttendanceVerificationRepo(provideandroid_rest_api_AttendanceVerificationApi());
    }

    /**
     * New on each call, with a new remote source over the cached limited-session API. The waitlist
     * and registration use cases therefore hold separate repositories.
     */
    com.sydato.android.repo.LimitedSessionRegistrationRepo provideandroid_repo_LimitedSessionRegistrationRepo() {
      return com.sydato.android.repo.LimitedSessionRegistrationRepo_Factory.newInstance(applicationContext, provideandroid_repo_datasource_LimitedSessionRegistrationRemoteDataSource(), kotlinx.coroutines.Dispatchers.getIO());
    }

    /**
     * New on each call. Its remote source is built with no arguments and its local source from the
     * context and IO dispatcher, so the accept and decline use cases get separate repositories.
     */
    com.sydato.android.repo.MeetingInvitationRepo provideandroid_repo_MeetingInvitationRepo() {
      return com.sydato.android.repo.MeetingInvitationRepo_Factory.newInstance(provideandroid_repo_datasource_MeetingInvitationRemoteDataSource(), provideandroid_repo_datasource_MeetingInvitationLocalDataSource(), kotlinx.coroutines.Dispatchers.getIO(), applicationContext);
    }

    com.sydato.android.repo.MessagesRemoteDataSource provideandroid_repo_MessagesRemoteDataSource() {
      return com.sydato.android.repo.MessagesRemoteDataSource_Factory.newInstance(applicationContext, kotlinx.coroutines.Dispatchers.getIO());
    }

    /**
     * Combines the cached local source with a new remote source, so only the local side is shared
     * between MessagesRepo objects.
     */
    com.sydato.android.repo.MessagesRepo provideandroid_repo_MessagesRepo() {
      return com.sydato.android.repo.MessagesRepo_Factory.newInstance(provideandroid_repo_MessagesLocalDataSource(), provideandroid_repo_MessagesRemoteDataSource(), kotlinx.coroutines.Dispatchers.getIO());
    }

    /**
     * Takes the application context and the cached RatingApi.
     */
    com.sydato.android.repo.RateRepo provideandroid_repo_RateRepo() {
      return new com.sydato.android.repo.RateRepo(applicationContext, provideandroid_rest_api_RatingApi());
    }

    /**
     * Built for each RefreshScheduleConnectionsUseCase over the cached LegacyAccountApi.
     */
    com.sydato.android.repo.ScheduleRepo provideandroid_repo_ScheduleRepo() {
      return com.sydato.android.repo.ScheduleRepo_Factory.newInstance(kotlinx.coroutines.Dispatchers.getIO(), provideandroid_network_LegacyAccountApi(), applicationContext);
    }

    /**
     * Called while AccountRepo is first being built; the cached AccountApi and the application
     * context go in.
     */
    com.sydato.android.repo.datasource.AccountRemoteDataSource provideandroid_repo_datasource_AccountRemoteDataSource() {
      return com.sydato.android.repo.datasource.AccountRemoteDataSource_Factory.newInstance(provideandroid_rest_api_AccountApi(), applicationContext);
    }

    com.sydato.android.repo.datasource.AlertFeedRemoteDataSource provideandroid_repo_datasource_AlertFeedRemoteDataSource() {
      return new com.sydato.android.repo.datasource.AlertFeedRemoteDataSource(provideandroid_rest_api_AlertsApi());
    }

    com.sydato.android.repo.datasource.LimitedSessionRegistrationRemoteDataSource provideandroid_repo_datasource_LimitedSessionRegistrationRemoteDataSource() {
      return new com.sydato.android.repo.datasource.LimitedSessionRegistrationRemoteDataSource(provideandroid_rest_api_LimitedSessionRegistrationApi());
    }

    com.sydato.android.repo.datasource.MeetingInvitationLocalDataSource provideandroid_repo_datasource_MeetingInvitationLocalDataSource() {
      return com.sydato.android.repo.datasource.MeetingInvitationLocalDataSource_Factory.newInstance(applicationContext, kotlinx.coroutines.Dispatchers.getIO());
    }

    com.sydato.android.repo.datasource.MeetingInvitationRemoteDataSource provideandroid_repo_datasource_MeetingInvitationRemoteDataSource() {
      return new com.sydato.android.repo.datasource.MeetingInvitationRemoteDataSource();
    }

    com.sydato.android.schedule.adhoc.create_adhoc.domain.CreateOrUpdateAdhocSessionUseCase provideandroid_schedule_adhoc_create_adhoc_domain_CreateOrUpdateAdhocSessionUseCase() {
      return com.sydato.android.schedule.adhoc.create_adhoc.domain.CreateOrUpdateAdhocSessionUseCase_Factory.newInstance(kotlinx.coroutines.Dispatchers.getIO(), applicationContext, providepersistence_domain_CurrentUserManager());
    }

    com.sydato.android.schedule.adhoc.create_adhoc.domain.GetConferenceLinkTypeUseCase provideandroid_schedule_adhoc_create_adhoc_domain_GetConferenceLinkTypeUseCase() {
      return new com.sydato.android.schedule.adhoc.create_adhoc.domain.GetConferenceLinkTypeUseCase();
    }

    com.sydato.android.schedule.adhoc.create_adhoc.domain.GetCreateAdhocDefaultDatesUseCase provideandroid_schedule_adhoc_create_adhoc_domain_GetCreateAdhocDefaultDatesUseCase() {
      return com.sydato.android.schedule.adhoc.create_adhoc.domain.GetCreateAdhocDefaultDatesUseCase_Factory.newInstance(kotlinx.coroutines.Dispatchers.getIO(), applicationContext);
    }

    com.sydato.android.schedule.adhoc.create_adhoc.domain.GetIsAddGuestsEnabledUseCase provideandroid_schedule_adhoc_create_adhoc_domain_GetIsAddGuestsEnabledUseCase() {
      return new com.sydato.android.schedule.adhoc.create_adhoc.domain.GetIsAddGuestsEnabledUseCase();
    }

    /**
     * Ten positional arguments. The ad hoc create, details and registration use cases are new for
     * each ViewModel, the manager arguments come from their own providers, and the
     * SavedStateHandle comes from the ViewModel component.
     */
    com.sydato.android.schedule.adhoc.create_adhoc.vm.CreateAdHocSessionViewModel provideandroid_schedule_adhoc_create_adhoc_vm_CreateAdHocSessionViewModel(SavedStateHandle savedStateHandle) {
      return new com.sydato.android.schedule.adhoc.create_adhoc.vm.CreateAdHocSessionViewModel(provideandroid_schedule_adhoc_create_adhoc_domain_GetCreateAdhocDefaultDatesUseCase(), provideandroid_app_activity_guide_details_session_domain_GetAdhocSessionDetailsUseCase(), provideandroid_schedule_details_domain_GetSessionRegistrationDetailsUseCase(), provideandroid_schedule_adhoc_create_adhoc_domain_GetConferenceLinkTypeUseCase(), provideandroid_schedule_adhoc_create_adhoc_domain_CreateOrUpdateAdhocSessionUseCase(), providepersistence_domain_CurrentUserManager(), provideandroid_schedule_adhoc_create_adhoc_domain_GetIsAddGuestsEnabledUseCase(), savedStateHandle, applicationContext, providepersistence_managers_CurrentGuideManager());
    }

    /**
     * Gets the cached FetchAttendeesUseCase twice over, once directly and once inside the new
     * GetAttendeesUseCase, plus the shared BlocklistRepository.
     */
    com.sydato.android.schedule.adhoc.guest_select.vm.AdhocGuestSelectViewModel provideandroid_schedule_adhoc_guest_select_vm_AdhocGuestSelectViewModel(SavedStateHandle savedStateHandle) {
      return com.sydato.android.schedule.adhoc.guest_select.vm.AdhocGuestSelectViewModel_Factory.newInstance(kotlinx.coroutines.Dispatchers.getIO(), provideandroid_feature_attendee_domain_FetchAttendeesUseCase(), providepersistence_domain_CurrentUserManager(), provideandroid_feature_attendee_domain_GetAttendeesUseCase(), provideattendees_blocklist_data_BlocklistRepository(), savedStateHandle, providepersistence_managers_CurrentGuideManager(), applicationContext);
    }

    com.sydato.android.schedule.adhoc.select_location.domain.GetLocationsUseCase provideandroid_schedule_adhoc_select_location_domain_GetLocationsUseCase() {
      return com.sydato.android.schedule.adhoc.select_location.domain.GetLocationsUseCase_Factory.newInstance(kotlinx.coroutines.Dispatchers.getIO(), applicationContext);
    }

    com.sydato.android.schedule.adhoc.select_location.vm.AdHocSelectLocationViewModel provideandroid_schedule_adhoc_select_location_vm_AdHocSelectLocationViewModel() {
      return com.sydato.android.schedule.adhoc.select_location.vm.AdHocSelectLocationViewModel_Factory.newInstance(provideandroid_schedule_adhoc_select_location_domain_GetLocationsUseCase(), providepersistence_managers_CurrentGuideManager());
    }

    com.sydato.android.schedule.details.domain.AcceptMeetingInvitationUseCase provideandroid_schedule_details_domain_AcceptMeetingInvitationUseCase() {
      return com.sydato.android.schedule.details.domain.AcceptMeetingInvitationUseCase_Factory.newInstance(kotlinx.coroutines.Dispatchers.getIO(), provideandroid_repo_MeetingInvitationRepo());
    }

    /**
     * Each AddSessionToScheduleUseCase carries its own SyncDownScheduleUseCase and
     * RefreshScheduleConnectionsUseCase.
     */
    com.sydato.android.schedule.details.domain.AddSessionToScheduleUseCase provideandroid_schedule_details_domain_AddSessionToScheduleUseCase() {
      return com.sydato.android.schedule.details.domain.AddSessionToScheduleUseCase_Factory.newInstance(applicationContext, kotlinx.coroutines.Dispatchers.getIO(), provideandroid_schedule_details_domain_SyncDownScheduleUseCase(), provideandroid_schedule_domain_RefreshScheduleConnectionsUseCase());
    }

    com.sydato.android.schedule.details.domain.AddToWaitlistForLimitedSessionUseCase provideandroid_schedule_details_domain_AddToWaitlistForLimitedSessionUseCase() {
      return com.sydato.android.schedule.details.domain.AddToWaitlistForLimitedSessionUseCase_Factory.newInstance(kotlinx.coroutines.Dispatchers.getIO(), provideandroid_repo_LimitedSessionRegistrationRepo());
    }

    com.sydato.android.schedule.details.domain.CheckInToSessionUseCase provideandroid_schedule_details_domain_CheckInToSessionUseCase() {
      return com.sydato.android.schedule.details.domain.CheckInToSessionUseCase_Factory.newInstance(provideandroid_repo_AttendanceVerificationRepo(), kotlinx.coroutines.Dispatchers.getIO());
    }

    com.sydato.android.schedule.details.domain.DeclineMeetingInvitationUseCase provideandroid_schedule_details_domain_DeclineMeetingInvitationUseCase() {
      return com.sydato.android.schedule.details.domain.DeclineMeetingInvitationUseCase_Factory.newInstance(kotlinx.coroutines.Dispatchers.getIO(), provideandroid_repo_MeetingInvitationRepo());
    }

    com.sydato.android.schedule.details.domain.DeleteAdhocSessionFromScheduleUseCase provideandroid_schedule_details_domain_DeleteAdhocSessionFromScheduleUseCase() {
      return com.sydato.android.schedule.details.domain.DeleteAdhocSessionFromScheduleUseCase_Factory.newInstance(applicationContext, kotlinx.coroutines.Dispatchers.getIO());
    }

    com.sydato.android.schedule.details.domain.GetAdhocGuestsUseCase provideandroid_schedule_details_domain_GetAdhocGuestsUseCase() {
      return new com.sydato.android.schedule.details.domain.GetAdhocGuestsUseCase(applicationContext, kotlinx.coroutines.Dispatchers.getIO());
    }

    com.sydato.android.schedule.details.domain.GetPotentialScheduleConflictsUseCase provideandroid_schedule_details_domain_GetPotentialScheduleConflictsUseCase() {
      return com.sydato.android.schedule.details.domain.GetPotentialScheduleConflictsUseCase_Factory.newInstance(applicationContext, kotlinx.coroutines.Dispatchers.getIO());
    }

    com.sydato.android.schedule.details.domain.GetSessionRegistrationDetailsUseCase provideandroid_schedule_details_domain_GetSessionRegistrationDetailsUseCase() {
      return com.sydato.android.schedule.details.domain.GetSessionRegistrationDetailsUseCase_Factory.newInstance(applicationContext, kotlinx.coroutines.Dispatchers.getIO(), providepersistence_domain_CurrentUserManager());
    }

    com.sydato.android.schedule.details.domain.ManualCheckInToSessionUseCase provideandroid_schedule_details_domain_ManualCheckInToSessionUseCase() {
      return com.sydato.android.schedule.details.domain.ManualCheckInToSessionUseCase_Factory.newInstance(provideandroid_repo_AttendanceVerificationRepo(), kotlinx.coroutines.Dispatchers.getIO());
    }

    /**
     * Each call builds a new LimitedSessionRegistrationRepo, a new AddSessionToScheduleUseCase
     * with its own sync and refresh use cases, and another sync-and-refresh pair. That makes two
     * SyncDownScheduleUseCase and two RefreshScheduleConnectionsUseCase objects, each refresh use
     * case with its own ScheduleRepo.
     */
    com.sydato.android.schedule.details.domain.RegisterForLimitedSessionUseCase provideandroid_schedule_details_domain_RegisterForLimitedSessionUseCase() {
      return com.sydato.android.schedule.details.domain.RegisterForLimitedSessionUseCase_Factory.newInstance(kotlinx.coroutines.Dispatchers.getIO(), provideandroid_repo_LimitedSessionRegistrationRepo(), provideandroid_schedule_details_domain_AddSessionToScheduleUseCase(), provideandroid_schedule_details_domain_SyncDownScheduleUseCase(), provideandroid_schedule_domain_RefreshScheduleConnectionsUseCase());
    }

    /**
     * Self, manual and ordinary session check-in each get their own AttendanceVerificationRepo.
     */
    com.sydato.android.schedule.details.domain.SelfCheckInToSessionUseCase provideandroid_schedule_details_domain_SelfCheckInToSessionUseCase() {
      return new com.sydato.android.schedule.details.domain.SelfCheckInToSessionUseCase(provideandroid_repo_AttendanceVerificationRepo(), kotlinx.coroutines.Dispatchers.getIO());
    }

    com.sydato.android.schedule.details.domain.SyncDownAdhocSessionsUseCase provideandroid_schedule_details_domain_SyncDownAdhocSessionsUseCase() {
      return new com.sydato.android.schedule.details.domain.SyncDownAdhocSessionsUseCase(applicationContext, kotlinx.coroutines.Dispatchers.getIO());
    }

    com.sydato.android.schedule.details.domain.SyncDownScheduleUseCase provideandroid_schedule_details_domain_SyncDownScheduleUseCase() {
      return new com.sydato.android.schedule.details.domain.SyncDownScheduleUseCase(applicationContext, kotlinx.coroutines.Dispatchers.getIO());
    }

    /**
     * Fourteen arguments. SelfCheckInToSessionUseCase brings one AttendanceVerificationRepo.
     * SetCurrentUserRatingUseCase and GetSessionRatingsUseCase together bring three RateRepo
     * objects, one from the former and two inside the latter.
     */
    com.sydato.android.schedule.details.vm.SessionDetailsViewModel provideandroid_schedule_details_vm_SessionDetailsViewModel(SavedStateHandle savedStateHandle) {
      return new com.sydato.android.schedule.details.vm.SessionDetailsViewModel(provideandroid_schedule_details_domain_SelfCheckInToSessionUseCase(), providepersistence_domain_CurrentUserManager(), providepersistence_managers_CurrentGuideManager(), savedStateHandle, provideandroid_app_activity_guide_details_session_domain_GetSessionDetailsUseCase(), provideandroid_app_activity_guide_details_session_domain_GetAdhocSessionDetailsUseCase(), provideandroid_app_activity_guide_details_poi_domain_SetCurrentUserRatingUseCase(), provideandroid_schedule_details_domain_DeleteAdhocSessionFromScheduleUseCase(), provideandroid_schedule_details_domain_AcceptMeetingInvitationUseCase(), provideandroid_schedule_details_domain_DeclineMeetingInvitationUseCase(), provideandroid_app_activity_guide_details_session_domain_GetSessionRatingsUseCase(), provideandroid_schedule_details_domain_GetAdhocGuestsUseCase(), provideandroid_schedule_adhoc_create_adhoc_domain_GetConferenceLinkTypeUseCase(), applicationContext);
    }

    /**
     * RegisterForLimitedSessionUseCase carries two SyncDownScheduleUseCase objects and the
     * ViewModel receives one more directly, so a single SessionRegistrationAndAlarmViewModel holds
     * three. The registration and waitlist use cases hold separate LimitedSessionRegistrationRepo
     * objects.
     */
    com.sydato.android.schedule.details.vm.SessionRegistrationAndAlarmViewModel provideandroid_schedule_details_vm_SessionRegistrationAndAlarmViewModel(SavedStateHandle savedStateHandle) {
      return new com.sydato.android.schedule.details.vm.SessionRegistrationAndAlarmViewModel(savedStateHandle, providepersistence_managers_CurrentGuideManager(), applicationContext, kotlinx.coroutines.Dispatchers.getIO(), provideandroid_schedule_details_domain_GetPotentialScheduleConflictsUseCase(), provideandroid_schedule_details_domain_RegisterForLimitedSessionUseCase(), provideandroid_schedule_details_domain_AddToWaitlistForLimitedSessionUseCase(), provideandroid_schedule_details_domain_GetSessionRegistrationDetailsUseCase(), provideandroid_schedule_details_domain_SyncDownScheduleUseCase());
    }

    com.sydato.android.schedule.domain.DownloadSessionsToGoogleCalendarUseCase provideandroid_schedule_domain_DownloadSessionsToGoogleCalendarUseCase() {
      return com.sydato.android.schedule.domain.DownloadSessionsToGoogleCalendarUseCase_Factory.newInstance(kotlinx.coroutines.Dispatchers.getIO(), applicationContext);
    }

    com.sydato.android.schedule.domain.GetAllScheduleTracksUseCase provideandroid_schedule_domain_GetAllScheduleTracksUseCase() {
      return com.sydato.android.schedule.domain.GetAllScheduleTracksUseCase_Factory.newInstance(kotlinx.coroutines.Dispatchers.getIO(), applicationContext);
    }

    /**
     * Takes no arguments; a new instance per call.
     */
    com.sydato.android.schedule.domain.GetScheduleTabsUseCase provideandroid_schedule_domain_GetScheduleTabsUseCase() {
      return new com.sydato.android.schedule.domain.GetScheduleTabsUseCase();
    }

    com.sydato.android.schedule.domain.GetScheduleUseCase provideandroid_schedule_domain_GetScheduleUseCase() {
      return com.sydato.android.schedule.domain.GetScheduleUseCase_Factory.newInstance(kotlinx.coroutines.Dispatchers.getIO(), applicationContext);
    }

    com.sydato.android.schedule.domain.GetSessionsForDateUseCase provideandroid_schedule_domain_GetSessionsForDateUseCase() {
      return com.sydato.android.schedule.domain.GetSessionsForDateUseCase_Factory.newInstance(kotlinx.coroutines.Dispatchers.getIO(), applicationContext, provideandroid_schedule_details_domain_GetSessionRegistrationDetailsUseCase());
    }

    com.sydato.android.schedule.domain.GetUserGoogleCalendarsUseCase provideandroid_schedule_domain_GetUserGoogleCalendarsUseCase() {
      return com.sydato.android.schedule.domain.GetUserGoogleCalendarsUseCase_Factory.newInstance(kotlinx.coroutines.Dispatchers.getIO(), applicationContext);
    }

    com.sydato.android.schedule.domain.RefreshScheduleConnectionsUseCase provideandroid_schedule_domain_RefreshScheduleConnectionsUseCase() {
      return com.sydato.android.schedule.domain.RefreshScheduleConnectionsUseCase_Factory.newInstance(kotlinx.coroutines.Dispatchers.getIO(), provideandroid_repo_ScheduleRepo());
    }

    /**
     * Thirteen arguments. Its refresh use case brings a new ScheduleRepo, and the ViewModel
     * receives the IO dispatcher directly as well as inside its use cases.
     */
    com.sydato.android.schedule.vm.ScheduleContainerViewModel provideandroid_schedule_vm_ScheduleContainerViewModel(SavedStateHandle savedStateHandle) {
      return com.sydato.android.schedule.vm.ScheduleContainerViewModel_Factory.newInstance(provideandroid_schedule_domain_GetAllScheduleTracksUseCase(), providepersistence_managers_CurrentGuideManager(), savedStateHandle, provideandroid_schedule_domain_GetUserGoogleCalendarsUseCase(), provideandroid_schedule_domain_GetScheduleUseCase(), provideandroid_schedule_domain_DownloadSessionsToGoogleCalendarUseCase(), provideandroid_schedule_domain_GetScheduleTabsUseCase(), provideandroid_schedule_domain_RefreshScheduleConnectionsUseCase(), providepersistence_domain_CurrentUserManager(), provideandroid_schedule_details_domain_SyncDownScheduleUseCase(), provideandroid_schedule_details_domain_SyncDownAdhocSessionsUseCase(), applicationContext, kotlinx.coroutines.Dispatchers.getIO());
    }

    /**
     * Its GetSessionsForDateUseCase brings its own GetSessionRegistrationDetailsUseCase.
     */
    com.sydato.android.schedule.vm.ScheduleViewModel provideandroid_schedule_vm_ScheduleViewModel(SavedStateHandle savedStateHandle) {
      return new com.sydato.android.schedule.vm.ScheduleViewModel(savedStateHandle, providepersistence_managers_CurrentGuideManager(), providepersistence_domain_CurrentUserManager(), provideandroid_schedule_domain_GetSessionsForDateUseCase());
    }

    /**
     * The five check-in and record use cases (session, guide, manual session, manual guide and
     * delete record) each build their own AttendanceVerificationRepo. That gives five repositories
     * over one AttendanceVerificationApi per ViewModel. No SavedStateHandle is passed.
     */
    com.sydato.android.session_verification.vm.EmailVerificationViewModel provideandroid_session_verification_vm_EmailVerificationViewModel() {
      return new com.sydato.android.session_verification.vm.EmailVerificationViewModel(provideandroid_schedule_details_domain_CheckInToSessionUseCase(), provideandroid_admin_attendance_verification_domain_CheckInToGuideUseCase(), provideandroid_schedule_details_domain_ManualCheckInToSessionUseCase(), provideandroid_admin_attendance_verification_domain_ManualCheckInToGuideUseCase(), provideandroid_admin_attendance_verification_domain_DeleteAttendeeVerificationRecordUseCase(), providepersistence_managers_CurrentGuideManager(), providepersistence_domain_CurrentUserManager(), applicationContext);
    }

    /**
     * Built anew for each blocklist use case, always over the cached AttendeesApi.
     */
    com.sydato.attendees.blocklist.data.BlocklistRemoteDataSource provideattendees_blocklist_data_BlocklistRemoteDataSource() {
      return new com.sydato.attendees.blocklist.data.BlocklistRemoteDataSource(provideattendees_AttendeesApi());
    }

    com.sydato.attendees.blocklist.domain.GetOthersBlockedUserUseCase provideattendees_blocklist_domain_GetOthersBlockedUserUseCase() {
      return com.sydato.attendees.blocklist.domain.GetOthersBlockedUserUseCase_Factory.newInstance(provideattendees_blocklist_data_BlocklistRemoteDataSource(), kotlinx.coroutines.Dispatchers.getIO());
    }

    com.sydato.attendees.blocklist.domain.GetUserBlockedOthersUseCase provideattendees_blocklist_domain_GetUserBlockedOthersUseCase() {
      return com.sydato.attendees.blocklist.domain.GetUserBlockedOthersUseCase_Factory.newInstance(provideattendees_blocklist_data_BlocklistRemoteDataSource(), kotlinx.coroutines.Dispatchers.getIO());
    }

    /**
     * Uncached, so every call returns a new CurrentGuideManager and two receivers never get the
     * same object from here.
     */
    com.sydato.persistence.managers.CurrentGuideManager providepersistence_managers_CurrentGuideManager() {
      return new com.sydato.persistence.managers.CurrentGuideManager();
    }

    /**
     * Also new on every call; AuthLandingViewModel and GetAlertNavigationNextStepUseCase each get
     * a separate instance.
     */
    com.sydato.persistence.managers.CurrentSpaceManager providepersistence_managers_CurrentSpaceManager() {
      return new com.sydato.persistence.managers.CurrentSpaceManager();
    }

  }

  /**
   * Builds the activity-retained component and holds the root, so the component it builds can
   * reach the cached providers.
   */
  static final class ActivityRetainedCBuilder implements GuidebookApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonC;

    /**
     * Stays null until savedStateHandleHolder(...) is called.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    ActivityRetainedCBuilder(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
    }

    /**
     * A null holder fails immediately in checkNotNull.
     */
    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
      return this;
    }

    @Override
    public GuidebookApplication_HiltComponents.ActivityRetainedC build() {
      // Throws if savedStateHandleHolder was never set; the retained component is then created
      // from the root alone.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  /**
   * In Hilt's scheme this component outlives configuration changes of its activity. It hands out
   * activity builders and the ViewModel factory parts, all tied to the same root.
   */
  static final class ActivityRetainedCImpl extends GuidebookApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonC;

    /**
     * Created once with this component, so getActivityRetainedLifecycle returns the same lifecycle
     * object for the component's whole life.
     */
    private final ActivityRetainedLifecycle lifecycle =
        ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

    ActivityRetainedCImpl(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
    }

    /**
     * Returns a new activity builder per request, and every activity component points at the same
     * root.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonC);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycle;
    }
  }

  /**
   * activity(...) must be called before build(), which throws otherwise.
   */
  static final class ActivityCBuilder implements GuidebookApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonC;

    private Activity activity;

    ActivityCBuilder(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null activity fails immediately with a NullPointerException.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public GuidebookApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // The activity component keeps only the root.
      return new ActivityCImpl(singletonC);
    }
  }

  /**
   * Field injection for activities: each inject method assigns the activity's injected fields from
   * root providers. An empty method assigns nothing. Fields are set on each call, so uncached
   * providers yield a new object per injection.
   */
  static final class ActivityCImpl extends GuidebookApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonC;

    ActivityCImpl(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
    }

    /**
     * Gets a new CheckInToGuideUseCase, with its own AttendanceVerificationRepo, on each
     * injection; ContainerActivity gets another one the same way.
     */
    @Override
    public void injectGuideAttendanceVerificationActivity(com.sydato.android.admin.attendance_verification.activity.GuideAttendanceVerificationActivity instance) {
      instance.checkInToGuideUseCase = singletonC.provideandroid_admin_attendance_verification_domain_CheckInToGuideUseCase();
    }

    @Override
    public void injectFeedActivity(com.sydato.android.app.activity.FeedActivity instance) {
    }

    @Override
    public void injectCustomListItemActivity(com.sydato.android.app.activity.guide.details.poi.CustomListItemActivity instance) {
    }

    @Override
    public void injectGeneralInfoActivity(com.sydato.android.app.activity.guide.details.poi.GeneralInfoActivity instance) {
    }

    @Override
    public void injectAuthActivity(com.sydato.android.auth.view.AuthActivity instance) {
    }

    @Override
    public void injectAttendeesActivity(com.sydato.android.feature.attendee.AttendeesActivity instance) {
    }

    @Override
    public void injectContainerActivity(com.sydato.android.feature.container.ContainerActivity instance) {
      instance.checkInToGuideUseCase = singletonC.provideandroid_admin_attendance_verification_domain_CheckInToGuideUseCase();
    }

    /**
     * Receives the cached BlocklistRepository, the same instance AttendeesRepo and PhotoRepo hold.
     */
    @Override
    public void injectConversationActivity(com.sydato.android.feature.conversation.ConversationActivity instance) {
      instance.blocklistRepository = singletonC.provideattendees_blocklist_data_BlocklistRepository();
    }

    @Override
    public void injectCustomListItemsActivity(com.sydato.android.feature.custom_list_items.CustomListItemsActivity instance) {
    }

    @Override
    public void injectEditSettingsActivity(com.sydato.android.feature.edit_settings.view.EditSettingsActivity instance) {
    }

    @Override
    public void injectInboxActivity(com.sydato.android.feature.inbox.view.InboxActivity instance) {
    }

    /**
     * PostDetailsActivity and UserLikesActivity both receive the one cached FeedRemoteDataSource.
     */
    @Override
    public void injectPostDetailsActivity(com.sydato.android.feature.interact.postdetails.PostDetailsActivity instance) {
      instance.feedRemoteDataSource = singletonC.provideandroid_repo_datasource_FeedRemoteDataSource();
    }

    @Override
    public void injectTagSessionActivity(com.sydato.android.feature.interact.tag_sesion.TagSessionActivity instance) {
    }

    @Override
    public void injectUserLikesActivity(com.sydato.android.feature.interact.user_likes.UserLikesActivity instance) {
      instance.feedRemoteDataSource = singletonC.provideandroid_repo_datasource_FeedRemoteDataSource();
    }

    /**
     * Gets a new MessagesRepo whose local source is the cached one.
     */
    @Override
    public void injectMessageActivity(com.sydato.android.feature.message.MessageActivity instance) {
      instance.messagesRepo = singletonC.provideandroid_repo_MessagesRepo();
    }

    @Override
    public void injectEditNoteActivity(com.sydato.android.feature.notes.edit_note.EditNoteActivity instance) {
    }

    @Override
    public void injectNotesActivity(com.sydato.android.feature.notes.note_list.NotesActivity instance) {
    }

    @Override
    public void injectOwnProfileActivity(com.sydato.android.feature.own_profile.OwnProfileActivity instance) {
    }

    @Override
    public void injectOwnProfileSearchConnectionsActivity(com.sydato.android.feature.own_profile.connections.OwnProfileSearchConnectionsActivity instance) {
    }

    @Override
    public void injectConversationSearchActivity(com.sydato.android.feature.own_profile.messages.search.ConversationSearchActivity instance) {
    }

    @Override
    public void injectAlbumActivity(com.sydato.android.feature.photos.album.AlbumActivity instance) {
    }

    /**
     * Five fields are set. Three of the use cases share the cached PhotoRepo that is also assigned
     * to photoRepo, so the activity and those use cases act on one repository; the tag-session use
     * case does not take it.
     */
    @Override
    public void injectGalleryActivity(com.sydato.android.feature.photos.gallery.GalleryActivity instance) {
      instance.getGalleryPhotosUseCase = singletonC.provideandroid_feature_photos_gallery_domain_GetGalleryPhotosUseCase();
      instance.getGalleryPhotoTagSessionUseCase = singletonC.provideandroid_feature_photos_gallery_domain_GetGalleryPhotoTagSessionUseCase();
      instance.deleteGalleryPhotoUseCase = singletonC.provideandroid_feature_photos_gallery_domain_DeleteGalleryPhotoUseCase();
      instance.reportGalleryPhotoUseCase = singletonC.provideandroid_feature_photos_gallery_domain_ReportGalleryPhotoUseCase();
      instance.photoRepo = singletonC.provideandroid_repo_PhotoRepo();
    }

    @Override
    public void injectProfileActivity(com.sydato.android.feature.publicprofile.ProfileActivity instance) {
    }

    @Override
    public void injectRssActivity(com.sydato.android.feature.rss.RssActivity instance) {
    }

    @Override
    public void injectRssDetailsActivity(com.sydato.android.feature.rss.details.RssDetailsActivity instance) {
    }

    @Override
    public void injectTodoActivity(com.sydato.android.feature.todo.TodoActivity instance) {
    }

    @Override
    public void injectCreatePostActivity(com.sydato.android.feed.create_post.CreatePostActivity instance) {
    }

    @Override
    public void injectCategoryDetailsActivity(com.sydato.android.home.category.categorydetail.CategoryDetailsActivity instance) {
    }

    @Override
    public void injectCategoryListActivity(com.sydato.android.home.category.categorylist.CategoryListActivity instance) {
    }

    /**
     * HomeActivity gets the cached CurrentUserManager.
     */
    @Override
    public void injectHomeActivity(com.sydato.android.home.container.HomeActivity instance) {
      instance.currentUserManager = singletonC.providepersistence_domain_CurrentUserManager();
    }

    @Override
    public void injectGuideDownloadDetailsActivity(com.sydato.android.home.guide_download.GuideDownloadDetailsActivity instance) {
    }

    @Override
    public void injectSearchGuidesActivity(com.sydato.android.home.guide_search.SearchGuidesActivity instance) {
    }

    @Override
    public void injectSearchSpacesActivity(com.sydato.android.home.space_search.SearchSpacesActivity instance) {
    }

    @Override
    public void injectSpaceSettingsActivity(com.sydato.android.home.space_setting.SpaceSettingsActivity instance) {
    }

    @Override
    public void injectSwitchSpacesActivity(com.sydato.android.home.switch_space.SwitchSpacesActivity instance) {
    }

    @Override
    public void injectIdentityActivity(com.sydato.android.identity.IdentityActivity instance) {
    }

    @Override
    public void injectScheduleActivity(com.sydato.android.schedule.ScheduleActivity instance) {
    }

    @Override
    public void injectCreateAdhocSessionActivity(com.sydato.android.schedule.adhoc.create_adhoc.CreateAdhocSessionActivity instance) {
    }

    @Override
    public void injectAdHocGuestSelectActivity(com.sydato.android.schedule.adhoc.guest_select.AdHocGuestSelectActivity instance) {
    }

    @Override
    public void injectAdHocLocationSelectActivity(com.sydato.android.schedule.adhoc.select_location.AdHocLocationSelectActivity instance) {
    }

    @Override
    public void injectSessionActivity(com.sydato.android.schedule.details.SessionActivity instance) {
    }

    @Override
    public void injectViewAllGuestActivity(com.sydato.android.schedule.details.ViewAllGuestActivity instance) {
    }

    @Override
    public void injectEmailVerificationActivity(com.sydato.android.session_verification.EmailVerificationActivity instance) {
    }

    /**
     * Fragment builders carry both the root and this activity component, so fragments can reuse
     * this activity's ViewModel factory.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonC, this);
    }

    /**
     * Built fresh on each call from the key map and a new ViewModel component builder; each
     * ViewModel then gets its own ViewModel component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // A new builder each time, tied only to the root.
      return new ViewModelCBuilder(singletonC);
    }

    @Override
    public Map getViewModelKeys() {
      // Delegates to the root, which builds a new key map on each call.
      return singletonC.viewModelKeys();
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // View components get a builder tied to the root only.
      return new ViewCBuilder(singletonC);
    }
  }

  /**
   * fragment(...) must be set before build(), which throws otherwise; the built component keeps
   * the root and the owning activity component.
   */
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
      // The fragment instance is not passed on; only the two parent components are.
      return new FragmentCImpl(singletonC, activityC);
    }
  }

  /**
   * Fragment field injection works as in ActivityCImpl, and the empty methods leave the fragment
   * untouched.
   */
  static final class FragmentCImpl extends GuidebookApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonC;

    private final ActivityCImpl activityC;

    FragmentCImpl(SingletonCImpl singletonC, ActivityCImpl activityC) {
      this.singletonC = singletonC;
      this.activityC = activityC;
    }

    @Override
    public void injectCustomListItemFragment(com.sydato.android.app.activity.guide.details.poi.CustomListItemFragment instance) {
    }

    /**
     * GeneralInfoFragment gets two use cases that need a RateRepo, the info use case bringing two
     * of its own.
     */
    @Override
    public void injectGeneralInfoFragment(com.sydato.android.app.activity.guide.details.poi.GeneralInfoFragment instance) {
      instance.getGeneralInfoUseCase = singletonC.provideandroid_app_activity_guide_details_poi_domain_GetGeneralInfoUseCase();
      instance.setCurrentUserRatingUseCase = singletonC.provideandroid_app_activity_guide_details_poi_domain_SetCurrentUserRatingUseCase();
    }

    @Override
    public void injectSessionContainerFragment(com.sydato.android.app.activity.guide.details.session.SessionContainerFragment instance) {
    }

    @Override
    public void injectAuthLandingFragment(com.sydato.android.auth.view.AuthLandingFragment instance) {
    }

    @Override
    public void injectChangePasswordFragment(com.sydato.android.auth.view.ChangePasswordFragment instance) {
    }

    @Override
    public void injectCompleteProfileLoginFragment(com.sydato.android.auth.view.CompleteProfileLoginFragment instance) {
    }

    @Override
    public void injectEulaAgreementFragment(com.sydato.android.auth.view.EulaAgreementFragment instance) {
    }

    @Override
    public void injectLogin2FAFragment(com.sydato.android.auth.view.Login2FAFragment instance) {
      // Gets a new two-factor use case over the cached AccountRepo.
      instance.verifyTwoFactorCodeUseCase = singletonC.provideandroid_auth_domain_VerifyTwoFactorCodeUseCase();
    }

    @Override
    public void injectLoginFragment(com.sydato.android.auth.view.LoginFragment instance) {
    }

    @Override
    public void injectMagicLinkFragment(com.sydato.android.auth.view.MagicLinkFragment instance) {
    }

    @Override
    public void injectResetPasswordFragment(com.sydato.android.auth.view.ResetPasswordFragment instance) {
    }

    @Override
    public void injectSSOLoginFragment(com.sydato.android.auth.view.SSOLoginFragment instance) {
    }

    /**
     * Gets a new AttendanceRepo and a new email-check use case on each injection.
     */
    @Override
    public void injectSendMagicLinkEmailFragment(com.sydato.android.auth.view.SendMagicLinkEmailFragment instance) {
      instance.attendanceRepo = singletonC.provideandroid_repo_AttendanceRepo();
      instance.getIsEmailValidUseCase = singletonC.provideandroid_auth_domain_GetIsEmailValidUseCase();
    }

    @Override
    public void injectSignUpFragment(com.sydato.android.auth.view.SignUpFragment instance) {
    }

    @Override
    public void injectAttendeesFragment(com.sydato.android.feature.attendee.AttendeesFragment instance) {
    }

    @Override
    public void injectAttendeesListFragment(com.sydato.android.feature.attendee.AttendeesListFragment instance) {
    }

    @Override
    public void injectConnectionsFragment(com.sydato.android.feature.attendee.ConnectionsFragment instance) {
    }

    @Override
    public void injectSendConnectRequestFragment(com.sydato.android.feature.attendee.SendConnectRequestFragment instance) {
      // Gets the cached AttendeesRepo, shared with the attendee ViewModels.
      instance.attendeesRepo = singletonC.provideattendees_repo_AttendeesRepo();
    }

    @Override
    public void injectGuideUpdateDialogFragment(com.sydato.android.feature.container.update_dialog.GuideUpdateDialogFragment instance) {
      // The only place that takes ForceGuideUpdateUseCase, which carries both IO and Main
      // dispatchers.
      instance.forceGuideUpdateUseCase = singletonC.provideandroid_feature_container_domain_ForceGuideUpdateUseCase();
    }

    @Override
    public void injectCustomListItemsFragment(com.sydato.android.feature.custom_list_items.CustomListItemsFragment instance) {
    }

    @Override
    public void injectInboxFragment(com.sydato.android.feature.inbox.view.InboxFragment instance) {
    }

    @Override
    public void injectNotesFragment(com.sydato.android.feature.notes.note_list.NotesFragment instance) {
    }

    @Override
    public void injectOwnProfileAlertsFragment(com.sydato.android.feature.own_profile.alerts.OwnProfileAlertsFragment instance) {
    }

    @Override
    public void injectOwnProfileConnectionsFragment(com.sydato.android.feature.own_profile.connections.OwnProfileConnectionsFragment instance) {
    }

    @Override
    public void injectOwnProfileMessagesFragment(com.sydato.android.feature.own_profile.messages.OwnProfileMessagesFragment instance) {
    }

    /**
     * Album fragments reach the cached PhotoRepo through the gallery-photos use case; the upload
     * use case takes only the context and the IO dispatcher.
     */
    @Override
    public void injectAlbumFragment(com.sydato.android.feature.photos.album.AlbumFragment instance) {
      instance.getGalleryPhotosUseCase = singletonC.provideandroid_feature_photos_gallery_domain_GetGalleryPhotosUseCase();
      instance.uploadPhotoUseCase = singletonC.provideandroid_feed_create_post_domain_UploadPhotoUseCase();
    }

    @Override
    public void injectTodoFragment(com.sydato.android.feature.todo.TodoFragment instance) {
      instance.getTodoListUseCase = singletonC.provideandroid_feature_custom_list_items_domain_GetTodoListUseCase();
      instance.todoRepo = singletonC.provideandroid_repo_TodoRepo();
    }

    @Override
    public void injectFeedFragment(com.sydato.android.feed.ui.FeedFragment instance) {
    }

    @Override
    public void injectFullFeedFragment(com.sydato.android.feed.ui.FullFeedFragment instance) {
    }

    @Override
    public void injectFindGuidesFragment(com.sydato.android.home.findguides.FindGuidesFragment instance) {
    }

    @Override
    public void injectSearchGuidesResultsFragment(com.sydato.android.home.guide_search.SearchGuidesResultsFragment instance) {
    }

    @Override
    public void injectMyGuidesFragment(com.sydato.android.home.myguides.MyGuidesFragment instance) {
    }

    @Override
    public void injectPassphraseFragment(com.sydato.android.home.passphrase.PassphraseFragment instance) {
    }

    @Override
    public void injectSessionDetailsFragment(com.sydato.android.schedule.details.fragment.SessionDetailsFragment instance) {
      instance.publicProfileLauncher = singletonC.provideandroid_feature_publicprofile_PublicProfileLauncher();
    }

    @Override
    public void injectSessionDiscussionFragment(com.sydato.android.schedule.details.fragment.SessionDiscussionFragment instance) {
    }

    @Override
    public void injectScheduleContainerFragment(com.sydato.android.schedule.fragment.ScheduleContainerFragment instance) {
    }

    @Override
    public void injectScheduleFragment(com.sydato.android.schedule.fragment.ScheduleFragment instance) {
    }

    @Override
    public void injectCheckInResultDialogFragment(com.sydato.android.view.CheckInResultDialogFragment instance) {
    }

    /**
     * Fragments use the owning activity's ViewModel factory, so the same key map and ViewModel
     * providers serve both.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityC.getHiltInternalFactoryFactory();
    }

    /**
     * The builder made here holds no reference to the root, and the component it builds declares
     * no injection.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder();
    }
  }

  /**
   * view(...) must be set before build(), which throws otherwise.
   */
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
      // The view component keeps only the root.
      return new ViewCImpl(singletonC);
    }
  }

  static final class ViewCImpl extends GuidebookApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonC;

    ViewCImpl(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
    }

    /**
     * Nothing is assigned to AttendeeItemView.
     */
    @Override
    public void injectAttendeeItemView(com.sydato.android.feature.attendee.view.AttendeeItemView instance) {
    }
  }

  /**
   * view(...) must be set before build(); the component it builds holds no fields.
   */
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

  /**
   * Both savedStateHandle(...) and viewModelLifecycle(...) must be called before build(). The
   * built component keeps the handle, which every ViewModel provider that takes one receives.
   */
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
      // A missing lifecycle throws here even though the component built below takes only the root
      // and the handle.
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonC, savedStateHandle);
    }
  }

  /**
   * There is one instance per ViewModel creation, holding that ViewModel's SavedStateHandle.
   */
  static final class ViewModelCImpl extends GuidebookApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonC;

    private final SavedStateHandle savedStateHandle;

    ViewModelCImpl(SingletonCImpl singletonC, SavedStateHandle savedStateHandle) {
      this.singletonC = singletonC;
      this.savedStateHandle = savedStateHandle;
    }

    /**
     * Maps each ViewModel class to a provider lambda that calls the root's factory method. A
     * lambda runs only when Hilt asks for that class, so only the requested ViewModel and its
     * dependencies are built. The map is rebuilt on each call and names the same classes as the
     * root's viewModelKeys.
     */
    @Override
    public Map getHiltViewModelMap() {
      Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
      // Each lambda passes this component's savedStateHandle, so a ViewModel sees the handle of
      // the ViewModel component it was created in.
      map.put(com.sydato.android.app.activity.guide.details.poi.vm.CustomListItemFragmentViewModel.class, (Provider<ViewModel>) () -> singletonC.provideandroid_app_activity_guide_details_poi_vm_CustomListItemFragmentViewModel(savedStateHandle));
      map.put(com.sydato.android.app.activity.guide.details.session.vm.SessionContainerFragmentViewModel.class, (Provider<ViewModel>) () -> singletonC.provideandroid_app_activity_guide_details_session_vm_SessionContainerFragmentViewModel(savedStateHandle));
      map.put(com.sydato.android.auth.vm.AuthLandingViewModel.class, (Provider<ViewModel>) () -> singletonC.provideandroid_auth_vm_AuthLandingViewModel(savedStateHandle));
      map.put(com.sydato.android.auth.vm.AuthViewModel.class, (Provider<ViewModel>) () -> singletonC.provideandroid_auth_vm_AuthViewModel(savedStateHandle));
      map.put(com.sydato.android.auth.vm.ChangePasswordViewModel.class, (Provider<ViewModel>) () -> singletonC.provideandroid_auth_vm_ChangePasswordViewModel(savedStateHandle));
      map.put(com.sydato.android.auth.vm.CompleteProfileLoginViewModel.class, (Provider<ViewModel>) () -> singletonC.provideandroid_auth_vm_CompleteProfileLoginViewModel(savedStateHandle));
      map.put(com.sydato.android.auth.vm.EulaAgreementViewModel.class, (Provider<ViewModel>) () -> singletonC.provideandroid_auth_vm_EulaAgreementViewModel(savedStateHandle));
      map.put(com.sydato.android.auth.vm.LoginViewModel.class, (Provider<ViewModel>) () -> singletonC.provideandroid_auth_vm_LoginViewModel(savedStateHandle));
      map.put(com.sydato.android.auth.vm.MagicLinkViewModel.class, (Provider<ViewModel>) () -> singletonC.provideandroid_auth_vm_MagicLinkViewModel(savedStateHandle));
      map.put(com.sydato.android.auth.vm.ResetPasswordViewModel.class, (Provider<ViewModel>) () -> singletonC.provideandroid_auth_vm_ResetPasswordViewModel(savedStateHandle));
      map.put(com.sydato.android.auth.vm.SSOLoginViewModel.class, (Provider<ViewModel>) () -> singletonC.provideandroid_auth_vm_SSOLoginViewModel(savedStateHandle));
      map.put(com.sydato.android.auth.vm.SignUpViewModel.class, (Provider<ViewModel>) () -> singletonC.provideandroid_auth_vm_SignUpViewModel(savedStateHandle));
      map.put(com.sydato.android.feature.attendee.vm.AttendeesListViewModel.class, (Provider<ViewModel>) () -> singletonC.provideandroid_feature_attendee_vm_AttendeesListViewModel(savedStateHandle));
      map.put(com.sydato.android.feature.attendee.vm.ConnectionsViewModel.class, (Provider<ViewModel>) () -> singletonC.provideandroid_feature_attendee_vm_ConnectionsViewModel(savedStateHandle));
      map.put(com.sydato.android.feature.custom_list_items.vm.CustomListItemsViewModel.class, (Provider<ViewModel>) () -> singletonC.provideandroid_feature_custom_list_items_vm_CustomListItemsViewModel(savedStateHandle));
      map.put(com.sydato.android.feature.edit_settings.vm.EditSettingsViewModel.class, (Provider<ViewModel>) () -> singletonC.provideandroid_feature_edit_settings_vm_EditSettingsViewModel(savedStateHandle));
      map.put(com.sydato.android.feature.inbox.vm.InboxFragmentViewModel.class, (Provider<ViewModel>) () -> singletonC.provideandroid_feature_inbox_vm_InboxFragmentViewModel(savedStateHandle));
      map.put(com.sydato.android.feature.inbox.vm.InboxViewModel.class, (Provider<ViewModel>) () -> singletonC.provideandroid_feature_inbox_vm_InboxViewModel(savedStateHandle));
      // A few providers, like this one, take no handle at all.
      map.put(com.sydato.android.feature.own_profile.alerts.vm.OwnProfileAlertsViewModel.class, (Provider<ViewModel>) () -> singletonC.provideandroid_feature_own_profile_alerts_vm_OwnProfileAlertsViewModel());
      map.put(com.sydato.android.feature.own_profile.vm.OwnProfileActivityViewModel.class, (Provider<ViewModel>) () -> singletonC.provideandroid_feature_own_profile_vm_OwnProfileActivityViewModel(savedStateHandle));
      map.put(com.sydato.android.feature.publicprofile.vm.ProfileViewModel.class, (Provider<ViewModel>) () -> singletonC.provideandroid_feature_publicprofile_vm_ProfileViewModel(savedStateHandle));
      map.put(com.sydato.android.feed.create_post.CreatePostViewModel.class, (Provider<ViewModel>) () -> singletonC.provideandroid_feed_create_post_CreatePostViewModel());
      map.put(com.sydato.android.identity.viewmodel.IdentityMyCodeViewModel.class, (Provider<ViewModel>) () -> singletonC.provideandroid_identity_viewmodel_IdentityMyCodeViewModel());
      map.put(com.sydato.android.schedule.adhoc.create_adhoc.vm.CreateAdHocSessionViewModel.class, (Provider<ViewModel>) () -> singletonC.provideandroid_schedule_adhoc_create_adhoc_vm_CreateAdHocSessionViewModel(savedStateHandle));
      map.put(com.sydato.android.schedule.adhoc.guest_select.vm.AdhocGuestSelectViewModel.class, (Provider<ViewModel>) () -> singletonC.provideandroid_schedule_adhoc_guest_select_vm_AdhocGuestSelectViewModel(savedStateHandle));
      map.put(com.sydato.android.schedule.adhoc.select_location.vm.AdHocSelectLocationViewModel.class, (Provider<ViewModel>) () -> singletonC.provideandroid_schedule_adhoc_select_location_vm_AdHocSelectLocationViewModel());
      map.put(com.sydato.android.schedule.details.vm.SessionDetailsViewModel.class, (Provider<ViewModel>) () -> singletonC.provideandroid_schedule_details_vm_SessionDetailsViewModel(savedStateHandle));
      map.put(com.sydato.android.schedule.details.vm.SessionRegistrationAndAlarmViewModel.class, (Provider<ViewModel>) () -> singletonC.provideandroid_schedule_details_vm_SessionRegistrationAndAlarmViewModel(savedStateHandle));
      map.put(com.sydato.android.schedule.vm.ScheduleContainerViewModel.class, (Provider<ViewModel>) () -> singletonC.provideandroid_schedule_vm_ScheduleContainerViewModel(savedStateHandle));
      map.put(com.sydato.android.schedule.vm.ScheduleViewModel.class, (Provider<ViewModel>) () -> singletonC.provideandroid_schedule_vm_ScheduleViewModel(savedStateHandle));
      map.put(com.sydato.android.session_verification.vm.EmailVerificationViewModel.class, (Provider<ViewModel>) () -> singletonC.provideandroid_session_verification_vm_EmailVerificationViewModel());
      return map;
    }

    /**
     * Empty, so there are no assisted-injection ViewModel entries.
     */
    @Override
    public Map getHiltViewModelAssistedMap() {
      return Collections.emptyMap();
    }
  }

  /**
   * service(...) must be set before build(), which throws otherwise; the component built holds no
   * fields.
   */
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

  /**
   * Declares no injection methods, so services get nothing from this graph.
   */
  static final class ServiceCImpl extends GuidebookApplication_HiltComponents.ServiceC {
  }
}
