/*
 * Declares the tree of dependency-injection components behind the app: application (SingletonC),
 * retained activity, activity, fragment, view, view-with-fragment, view model and service. Wider
 * components expose builders for narrower ones: SingletonC for ActivityRetainedC and ServiceC,
 * ActivityRetainedC for ActivityC, ActivityC for FragmentC, ViewC and ViewModelC, and FragmentC
 * for ViewWithFragmentC. Each builder must get its Android object or state before build. The
 * injector interfaces a component lists name the classes it can inject, so a newly injected
 * activity, fragment or view must be added to the matching component here.
 */
package com.sydato.android.app;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.admin.attendance_verification.activity.GuideAttendanceVerificationActivity_GeneratedInjector;
import com.sydato.android.app.activity.FeedActivity_GeneratedInjector;
import com.sydato.android.app.activity.guide.details.poi.CustomListItemActivity_GeneratedInjector;
import com.sydato.android.app.activity.guide.details.poi.CustomListItemFragment_GeneratedInjector;
import com.sydato.android.app.activity.guide.details.poi.GeneralInfoActivity_GeneratedInjector;
import com.sydato.android.app.activity.guide.details.poi.GeneralInfoFragment_GeneratedInjector;
import com.sydato.android.app.activity.guide.details.session.SessionContainerFragment_GeneratedInjector;
import com.sydato.android.auth.view.AuthActivity_GeneratedInjector;
import com.sydato.android.auth.view.AuthLandingFragment_GeneratedInjector;
import com.sydato.android.auth.view.ChangePasswordFragment_GeneratedInjector;
import com.sydato.android.auth.view.CompleteProfileLoginFragment_GeneratedInjector;
import com.sydato.android.auth.view.EulaAgreementFragment_GeneratedInjector;
import com.sydato.android.auth.view.Login2FAFragment_GeneratedInjector;
import com.sydato.android.auth.view.LoginFragment_GeneratedInjector;
import com.sydato.android.auth.view.MagicLinkFragment_GeneratedInjector;
import com.sydato.android.auth.view.ResetPasswordFragment_GeneratedInjector;
import com.sydato.android.auth.view.SSOLoginFragment_GeneratedInjector;
import com.sydato.android.auth.view.SendMagicLinkEmailFragment_GeneratedInjector;
import com.sydato.android.auth.view.SignUpFragment_GeneratedInjector;
import com.sydato.android.feature.attendee.AttendeesActivity_GeneratedInjector;
import com.sydato.android.feature.attendee.AttendeesFragment_GeneratedInjector;
import com.sydato.android.feature.attendee.AttendeesListFragment_GeneratedInjector;
import com.sydato.android.feature.attendee.ConnectionsFragment_GeneratedInjector;
import com.sydato.android.feature.attendee.SendConnectRequestFragment_GeneratedInjector;
import com.sydato.android.feature.attendee.view.AttendeeItemView_GeneratedInjector;
import com.sydato.android.feature.container.ContainerActivity_GeneratedInjector;
import com.sydato.android.feature.container.update_dialog.GuideUpdateDialogFragment_GeneratedInjector;
import com.sydato.android.feature.conversation.ConversationActivity_GeneratedInjector;
import com.sydato.android.feature.custom_list_items.CustomListItemsActivity_GeneratedInjector;
import com.sydato.android.feature.custom_list_items.CustomListItemsFragment_GeneratedInjector;
import com.sydato.android.feature.edit_settings.view.EditSettingsActivity_GeneratedInjector;
import com.sydato.android.feature.inbox.view.InboxActivity_GeneratedInjector;
import com.sydato.android.feature.inbox.view.InboxFragment_GeneratedInjector;
import com.sydato.android.feature.interact.postdetails.PostDetailsActivity_GeneratedInjector;
import com.sydato.android.feature.interact.tag_sesion.TagSessionActivity_GeneratedInjector;
import com.sydato.android.feature.interact.user_likes.UserLikesActivity_GeneratedInjector;
import com.sydato.android.feature.message.MessageActivity_GeneratedInjector;
import com.sydato.android.feature.notes.edit_note.EditNoteActivity_GeneratedInjector;
import com.sydato.android.feature.notes.note_list.NotesActivity_GeneratedInjector;
import com.sydato.android.feature.notes.note_list.NotesFragment_GeneratedInjector;
import com.sydato.android.feature.own_profile.OwnProfileActivity_GeneratedInjector;
import com.sydato.android.feature.own_profile.alerts.OwnProfileAlertsFragment_GeneratedInjector;
import com.sydato.android.feature.own_profile.connections.OwnProfileConnectionsFragment_GeneratedInjector;
import com.sydato.android.feature.own_profile.connections.OwnProfileSearchConnectionsActivity_GeneratedInjector;
import com.sydato.android.feature.own_profile.messages.OwnProfileMessagesFragment_GeneratedInjector;
import com.sydato.android.feature.own_profile.messages.search.ConversationSearchActivity_GeneratedInjector;
import com.sydato.android.feature.photos.album.AlbumActivity_GeneratedInjector;
import com.sydato.android.feature.photos.album.AlbumFragment_GeneratedInjector;
import com.sydato.android.feature.photos.gallery.GalleryActivity_GeneratedInjector;
import com.sydato.android.feature.publicprofile.ProfileActivity_GeneratedInjector;
import com.sydato.android.feature.rss.RssActivity_GeneratedInjector;
import com.sydato.android.feature.rss.details.RssDetailsActivity_GeneratedInjector;
import com.sydato.android.feature.todo.TodoActivity_GeneratedInjector;
import com.sydato.android.feature.todo.TodoFragment_GeneratedInjector;
import com.sydato.android.feed.create_post.CreatePostActivity_GeneratedInjector;
import com.sydato.android.feed.ui.FeedFragment_GeneratedInjector;
import com.sydato.android.feed.ui.FullFeedFragment_GeneratedInjector;
import com.sydato.android.home.category.categorydetail.CategoryDetailsActivity_GeneratedInjector;
import com.sydato.android.home.category.categorylist.CategoryListActivity_GeneratedInjector;
import com.sydato.android.home.container.HomeActivity_GeneratedInjector;
import com.sydato.android.home.findguides.FindGuidesFragment_GeneratedInjector;
import com.sydato.android.home.guide_download.GuideDownloadDetailsActivity_GeneratedInjector;
import com.sydato.android.home.guide_search.SearchGuidesActivity_GeneratedInjector;
import com.sydato.android.home.guide_search.SearchGuidesResultsFragment_GeneratedInjector;
import com.sydato.android.home.myguides.MyGuidesFragment_GeneratedInjector;
import com.sydato.android.home.passphrase.PassphraseFragment_GeneratedInjector;
import com.sydato.android.home.space_search.SearchSpacesActivity_GeneratedInjector;
import com.sydato.android.home.space_setting.SpaceSettingsActivity_GeneratedInjector;
import com.sydato.android.home.switch_space.SwitchSpacesActivity_GeneratedInjector;
import com.sydato.android.identity.IdentityActivity_GeneratedInjector;
import com.sydato.android.schedule.ScheduleActivity_GeneratedInjector;
import com.sydato.android.schedule.adhoc.create_adhoc.CreateAdhocSessionActivity_GeneratedInjector;
import com.sydato.android.schedule.adhoc.guest_select.AdHocGuestSelectActivity_GeneratedInjector;
import com.sydato.android.schedule.adhoc.select_location.AdHocLocationSelectActivity_GeneratedInjector;
import com.sydato.android.schedule.details.SessionActivity_GeneratedInjector;
import com.sydato.android.schedule.details.ViewAllGuestActivity_GeneratedInjector;
import com.sydato.android.schedule.details.fragment.SessionDetailsFragment_GeneratedInjector;
import com.sydato.android.schedule.details.fragment.SessionDiscussionFragment_GeneratedInjector;
import com.sydato.android.schedule.fragment.ScheduleContainerFragment_GeneratedInjector;
import com.sydato.android.schedule.fragment.ScheduleFragment_GeneratedInjector;
import com.sydato.android.session_verification.EmailVerificationActivity_GeneratedInjector;
import com.sydato.android.view.CheckInResultDialogFragment_GeneratedInjector;

import java.util.Map;
import java.util.Set;

import javax.inject.Singleton;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public final class GuidebookApplication_HiltComponents {
  /**
   * The private constructor keeps this class a holder of nested types only; it is never
   * instantiated.
   */
  private GuidebookApplication_HiltComponents() {
  }

  /**
   * Each builder module takes a nested component Builder and returns it as the matching Hilt
   * library builder type, so code asking for the library type gets this app's builder; this one
   * does so for ServiceC.
   */
  abstract interface ServiceCBuilderModule {
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Same mapping for the retained-activity builder that SingletonC hands out through
   * retainedComponentBuilder.
   */
  abstract interface ActivityRetainedCBuilderModule {
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Maps ActivityC.Builder to ActivityComponentBuilder, the type ActivityRetainedC returns from
   * activityComponentBuilder.
   */
  abstract interface ActivityCBuilderModule {
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Maps ViewModelC.Builder to the type ActivityC returns from getViewModelComponentBuilder.
   */
  abstract interface ViewModelCBuilderModule {
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Maps ViewC.Builder to the type ActivityC returns from viewComponentBuilder.
   */
  abstract interface ViewCBuilderModule {
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Maps FragmentC.Builder to the type ActivityC returns from fragmentComponentBuilder.
   */
  abstract interface FragmentCBuilderModule {
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Maps ViewWithFragmentC.Builder to the type FragmentC returns from
   * viewWithFragmentComponentBuilder.
   */
  abstract interface ViewWithFragmentCBuilderModule {
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Singleton
  public abstract static class SingletonC implements GuidebookApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Supplies the set that the FragmentGetContextFix entry point consults; it is declared with a
     * raw Set type.
     */
    @Override
    public abstract Set getDisableFragmentGetContextFix();

    /**
     * Top of the activity branch: the retained-activity manager obtains ActivityRetainedC builders
     * through this entry point method.
     */
    @Override
    public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

    /**
     * Services get their ServiceC from this builder; unlike the accessors above it overrides
     * nothing and is declared on SingletonC alone.
     */
    public abstract ServiceComponentBuilder serviceComponentBuilder();
  }

  /**
   * Service-scoped component; it implements only ServiceComponent and GeneratedComponent and lists
   * no injector interfaces.
   */
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    interface Builder extends ServiceComponentBuilder {
      /**
       * build returns the ServiceComponent view of the component, not ServiceC itself.
       */
      ServiceComponent build();

      /**
       * The Service instance is this component's seed, so service must be called before build.
       */
      ServiceComponentBuilder service(Service service);
    }
  }

  /**
   * Component retained across an activity's configuration changes, sitting between SingletonC and
   * ActivityC.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    /**
     * Hands out ActivityC builders, so every activity component is created beneath a retained
     * component.
     */
    @Override
    public abstract ActivityComponentBuilder activityComponentBuilder();

    /**
     * Exposes the lifecycle tied to this retained component, for code that needs to react when it
     * is cleared.
     */
    @Override
    public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();

    interface Builder extends ActivityRetainedComponentBuilder {
      @Override
      ActivityRetainedComponent build();

      /**
       * The SavedStateHandleHolder is this builder's only seed input and must be set before build.
       */
      @Override
      ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder);
    }
  }

  /**
   * Activity-level component; each injector interface listed is one activity it can inject, and an
   * injected activity left off this list gets no injection method here.
   */
  public abstract static class ActivityC implements GuideAttendanceVerificationActivity_GeneratedInjector,
      FeedActivity_GeneratedInjector,
      CustomListItemActivity_GeneratedInjector,
      GeneralInfoActivity_GeneratedInjector,
      AuthActivity_GeneratedInjector,
      AttendeesActivity_GeneratedInjector,
      ContainerActivity_GeneratedInjector,
      ConversationActivity_GeneratedInjector,
      CustomListItemsActivity_GeneratedInjector,
      EditSettingsActivity_GeneratedInjector,
      InboxActivity_GeneratedInjector,
      PostDetailsActivity_GeneratedInjector,
      TagSessionActivity_GeneratedInjector,
      UserLikesActivity_GeneratedInjector, MessageActivity_GeneratedInjector,
      EditNoteActivity_GeneratedInjector,
      NotesActivity_GeneratedInjector,
      OwnProfileActivity_GeneratedInjector,
      OwnProfileSearchConnectionsActivity_GeneratedInjector,
      ConversationSearchActivity_GeneratedInjector,
      AlbumActivity_GeneratedInjector,
      GalleryActivity_GeneratedInjector,
      ProfileActivity_GeneratedInjector,
      RssActivity_GeneratedInjector,
      RssDetailsActivity_GeneratedInjector,
      TodoActivity_GeneratedInjector,
      CreatePostActivity_GeneratedInjector,
      CategoryDetailsActivity_GeneratedInjector,
      CategoryListActivity_GeneratedInjector,
      HomeActivity_GeneratedInjector,
      GuideDownloadDetailsActivity_GeneratedInjector,
      SearchGuidesActivity_GeneratedInjector,
      SearchSpacesActivity_GeneratedInjector,
      SpaceSettingsActivity_GeneratedInjector,
      SwitchSpacesActivity_GeneratedInjector, IdentityActivity_GeneratedInjector,
      ScheduleActivity_GeneratedInjector,
      CreateAdhocSessionActivity_GeneratedInjector,
      AdHocGuestSelectActivity_GeneratedInjector,
      AdHocLocationSelectActivity_GeneratedInjector,
      SessionActivity_GeneratedInjector,
      ViewAllGuestActivity_GeneratedInjector,
      EmailVerificationActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Fragment components are built from here, which makes each FragmentC a child of an ActivityC.
    @Override
    public abstract FragmentComponentBuilder fragmentComponentBuilder();

    // Supplies the factory source DefaultViewModelFactories uses for view models requested by this
    // activity.
    @Override
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    // Builder for view model components, read through
    // HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint.
    @Override
    public abstract ViewModelComponentBuilder getViewModelComponentBuilder();

    // Keys of the view models available to this activity, declared as a raw Map.
    @Override
    public abstract Map getViewModelKeys();

    // Views attached to this activity get their ViewC from this builder.
    @Override
    public abstract ViewComponentBuilder viewComponentBuilder();

    interface Builder extends ActivityComponentBuilder {
      /**
       * The Activity is this component's seed, so activity must be called before build.
       */
      @Override
      ActivityComponentBuilder activity(Activity activity);

      /**
       * build returns the ActivityComponent view of the component.
       */
      @Override
      ActivityComponent build();
    }
  }

  /**
   * Fragment-level component; each injector interface listed is one fragment it can inject, so a
   * newly injected fragment must be added to this list.
   */
  public abstract static class FragmentC implements CustomListItemFragment_GeneratedInjector,
      GeneralInfoFragment_GeneratedInjector,
      SessionContainerFragment_GeneratedInjector, AuthLandingFragment_GeneratedInjector,
      ChangePasswordFragment_GeneratedInjector,
      CompleteProfileLoginFragment_GeneratedInjector,
      EulaAgreementFragment_GeneratedInjector,
      Login2FAFragment_GeneratedInjector,
      LoginFragment_GeneratedInjector,
      MagicLinkFragment_GeneratedInjector,
      ResetPasswordFragment_GeneratedInjector,
      SSOLoginFragment_GeneratedInjector,
      SendMagicLinkEmailFragment_GeneratedInjector,
      SignUpFragment_GeneratedInjector,
      AttendeesFragment_GeneratedInjector,
      AttendeesListFragment_GeneratedInjector,
      ConnectionsFragment_GeneratedInjector,
      SendConnectRequestFragment_GeneratedInjector,
      GuideUpdateDialogFragment_GeneratedInjector,
        CustomListItemsFragment_GeneratedInjector,
        InboxFragment_GeneratedInjector,
        NotesFragment_GeneratedInjector,
        OwnProfileAlertsFragment_GeneratedInjector,
        OwnProfileConnectionsFragment_GeneratedInjector,
        OwnProfileMessagesFragment_GeneratedInjector,
        AlbumFragment_GeneratedInjector,
        TodoFragment_GeneratedInjector,
        FeedFragment_GeneratedInjector,
      FullFeedFragment_GeneratedInjector,
      FindGuidesFragment_GeneratedInjector,
      SearchGuidesResultsFragment_GeneratedInjector,
      MyGuidesFragment_GeneratedInjector,
      PassphraseFragment_GeneratedInjector,
      SessionDetailsFragment_GeneratedInjector,
      SessionDiscussionFragment_GeneratedInjector,
      ScheduleContainerFragment_GeneratedInjector,
      ScheduleFragment_GeneratedInjector,
      CheckInResultDialogFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // Same role as the ActivityC method, but for view models requested from a fragment.
    @Override
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    // Builder for views created with a fragment, producing ViewWithFragmentC beneath this fragment
    // component.
    @Override
    public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

    interface Builder extends FragmentComponentBuilder {
      /**
       * build returns the FragmentComponent view of the component.
       */
      @Override
      FragmentComponent build();

      /**
       * The Fragment is this component's seed, so fragment must be called before build.
       */
      @Override
      FragmentComponentBuilder fragment(Fragment fragment);
    }
  }

  /**
   * View-level component; AttendeeItemView is the one view listed as injectable through it.
   */
  public abstract static class ViewC implements AttendeeItemView_GeneratedInjector,
      ViewComponent,
      GeneratedComponent {
    interface Builder extends ViewComponentBuilder {
      /**
       * build returns the ViewComponent view of the component.
       */
      @Override
      ViewComponent build();

      /**
       * The View is the seed and must be set before build.
       */
      @Override
      ViewComponentBuilder view(View view);
    }
  }

  /**
   * Component for views tied to a fragment; it implements only the two component interfaces and
   * lists no injector interfaces.
   */
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    interface Builder extends ViewWithFragmentComponentBuilder {
      /**
       * build returns the ViewWithFragmentComponent view of the component.
       */
      @Override
      ViewWithFragmentComponent build();

      /**
       * Same seed rule as ViewC: set the View before build.
       */
      @Override
      ViewWithFragmentComponentBuilder view(View view);
    }
  }

  /**
   * View-model component; ViewModelFactoriesEntryPoint lets HiltViewModelFactory read its two
   * maps.
   */
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    /**
     * Raw-typed map of view models read by HiltViewModelFactory for ordinary creation.
     */
    @Override
    public abstract Map getHiltViewModelMap();

    /**
     * Counterpart map for assisted view models, which take extra arguments at creation.
     */
    @Override
    public abstract Map getHiltViewModelAssistedMap();

    interface Builder extends ViewModelComponentBuilder {
      /**
       * build returns the ViewModelComponent view of the component.
       */
      @Override
      ViewModelComponent build();

      /**
       * The SavedStateHandle is one of two seeds; both it and the lifecycle below must be set
       * before build.
       */
      @Override
      ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle);

      /**
       * Second seed: the ViewModelLifecycle of the view model being created.
       */
      @Override
      ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle);
    }
  }
}
