/*
 * Declares the dependency-injection component tree for the app, which Dagger reads to build the
 * object graph that Hilt's Android managers use. The root singleton component owns the
 * retained-activity and service components. The retained component in turn owns the activity and
 * ViewModel components, the activity component owns fragment and view components, and the fragment
 * component owns views attached to fragments. Each parent reaches its children through a builder
 * module that declares the child subcomponent and binds its builder to Hilt's generic builder
 * type. Each parent also implements an entry-point interface so Hilt's component managers can
 * fetch that builder at runtime.
 */
package com.briralor.app;

import com.briralor.app.data.db.DatabaseModule;
import com.briralor.app.data.firebase.Samiksha360MessagingService_GeneratedInjector;
import com.briralor.app.di.ConnectivityModule;
import com.briralor.app.di.NetworkModule;
import com.briralor.app.navigation.SessionManagerProvider_HiltModules;
import com.briralor.app.presentation.analytics.AnalyticsViewModel_HiltModules;
import com.briralor.app.presentation.attempted.AttemptedViewModel_HiltModules;
import com.briralor.app.presentation.auth.AuthViewModel_HiltModules;
import com.briralor.app.presentation.common.CategoryFilterViewModel_HiltModules;
import com.briralor.app.presentation.courses.CoursesViewModel_HiltModules;
import com.briralor.app.presentation.currentaffairs.CurrentAffairsViewModel_HiltModules;
import com.briralor.app.presentation.dailyquiz.DailyQuizViewModel_HiltModules;
import com.briralor.app.presentation.dashboard.DashboardViewModel_HiltModules;
import com.briralor.app.presentation.exam.ExamSelectorViewModel_HiltModules;
import com.briralor.app.presentation.jobalerts.JobAlertsViewModel_HiltModules;
import com.briralor.app.presentation.jobalerts.JobDetailViewModel_HiltModules;
import com.briralor.app.presentation.livetests.LiveTestsViewModel_HiltModules;
import com.briralor.app.presentation.main.ExamHeaderViewModel_HiltModules;
import com.briralor.app.presentation.notification.NotificationViewModel_HiltModules;
import com.briralor.app.presentation.pdf.PdfViewerViewModel_HiltModules;
import com.briralor.app.presentation.practice.PracticeViewModel_HiltModules;
import com.briralor.app.presentation.profile.ProfileViewModel_HiltModules;
import com.briralor.app.presentation.pyq.PYQViewModel_HiltModules;
import com.briralor.app.presentation.referral.ReferralViewModel_HiltModules;
import com.briralor.app.presentation.search.SearchViewModel_HiltModules;
import com.briralor.app.presentation.series.SeriesViewViewModel_HiltModules;
import com.briralor.app.presentation.series.TestSeriesViewModel_HiltModules;
import com.briralor.app.presentation.study.StudyZoneViewModel_HiltModules;
import com.briralor.app.presentation.subscription.SubscriptionViewModel_HiltModules;
import com.briralor.app.presentation.support.SupportViewModel_HiltModules;
import com.briralor.app.presentation.test.TestsViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Only a namespace for the nested components and modules; every type Dagger needs is a static
 * member here.
 */
public final class Samiksha360App_HiltComponents {
  /**
   * Private so the holder is never instantiated.
   */
  private Samiksha360App_HiltComponents() {
  }

  /**
   * Listing ActivityRetainedC under subcomponents makes it a child of whichever component installs
   * this module; only SingletonC installs it.
   */
  @Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    /**
     * Exposes the concrete builder as Hilt's generic ActivityRetainedComponentBuilder, the type
     * that SingletonC's builder entry point hands to Hilt's retained-component manager.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed only in ActivityRetainedC, so each activity component is created inside a retained
   * component and can see its scoped bindings.
   */
  @Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed next to ActivityCBuilderModule in ActivityRetainedC, so ViewModelC and ActivityC are
   * siblings: ViewModels see retained and singleton bindings, but nothing installed only in
   * ActivityC.
   */
  @Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in SingletonC, so service components hang directly off the application graph with no
   * activity in between.
   */
  @Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed only in ActivityC, which places each fragment component under an activity component.
   */
  @Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Also installed in ActivityC; the plain view component therefore sees activity bindings but not
   * fragment ones.
   */
  @Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed only in FragmentC, so a view created through a fragment gets a component that sees
   * that fragment's bindings.
   */
  @Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          ConnectivityModule.class,
          DatabaseModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          NetworkModule.class,
          Samiksha360App_HiltComponents.ActivityRetainedCBuilderModule.class,
          Samiksha360App_HiltComponents.ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements Samiksha360App_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Per-activity component. Its only injector interface is MainActivity_GeneratedInjector, so
   * MainActivity is the one activity it can inject. The two default-factory modules and entry
   * points let Hilt supply a ViewModel factory to the activity.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          Samiksha360App_HiltComponents.FragmentCBuilderModule.class,
          Samiksha360App_HiltComponents.ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Empty on purpose: the setters and build method all come from ActivityComponentBuilder, and
    // Dagger implements them.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Has no modules of its own, so a messaging service injected through
   * Samiksha360MessagingService_GeneratedInjector sees only singleton-level bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements Samiksha360MessagingService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * Reached through ServiceCBuilderModule and the service builder entry point on SingletonC.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * ViewModel component, built once per ViewModel creation. Each BindsModule here pairs with a
   * KeyModule of the same name in ActivityRetainedC. Both lists name the same 27 classes,
   * including SessionManagerProvider. Adding a ViewModel to one list without the other leaves the
   * two sides unmatched. HiltWrapper_HiltViewModelFactory_ViewModelModule and the factories entry
   * point are what Hilt's ViewModel factory queries to look up these bindings.
   */
  @Subcomponent(
      modules = {
          AnalyticsViewModel_HiltModules.BindsModule.class,
          AttemptedViewModel_HiltModules.BindsModule.class,
          AuthViewModel_HiltModules.BindsModule.class,
          CategoryFilterViewModel_HiltModules.BindsModule.class,
          CoursesViewModel_HiltModules.BindsModule.class,
          CurrentAffairsViewModel_HiltModules.BindsModule.class,
          DailyQuizViewModel_HiltModules.BindsModule.class,
          DashboardViewModel_HiltModules.BindsModule.class,
          ExamHeaderViewModel_HiltModules.BindsModule.class,
          ExamSelectorViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          JobAlertsViewModel_HiltModules.BindsModule.class,
          JobDetailViewModel_HiltModules.BindsModule.class,
          LiveTestsViewModel_HiltModules.BindsModule.class,
          NotificationViewModel_HiltModules.BindsModule.class,
          PYQViewModel_HiltModules.BindsModule.class,
          PdfViewerViewModel_HiltModules.BindsModule.class,
          PracticeViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          ReferralViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          SeriesViewViewModel_HiltModules.BindsModule.class,
          SessionManagerProvider_HiltModules.BindsModule.class,
          StudyZoneViewModel_HiltModules.BindsModule.class,
          SubscriptionViewModel_HiltModules.BindsModule.class,
          SupportViewModel_HiltModules.BindsModule.class,
          TestSeriesViewModel_HiltModules.BindsModule.class,
          TestsViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Bound to ViewModelComponentBuilder by ViewModelCBuilderModule; Hilt's factory uses that
    // builder to create a fresh component for each ViewModel request.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Per-fragment component under ActivityC. It declares no fragment injector interface, so it only
   * serves ViewModel factories and the builder for fragment-bound views.
   */
  @Subcomponent(
      modules = Samiksha360App_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Inherits its setters and build method from FragmentComponentBuilder; Hilt's fragment manager
     * fetches it through ActivityC's FragmentComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Leaf component with no modules; it exists so views inside fragments can reach fragment and
   * activity bindings.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Obtained through FragmentC's ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Leaf component for views attached directly to an activity; it has no modules and sees only
   * activity, retained and singleton bindings.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          AnalyticsViewModel_HiltModules.KeyModule.class,
          AttemptedViewModel_HiltModules.KeyModule.class,
          AuthViewModel_HiltModules.KeyModule.class,
          CategoryFilterViewModel_HiltModules.KeyModule.class,
          CoursesViewModel_HiltModules.KeyModule.class,
          CurrentAffairsViewModel_HiltModules.KeyModule.class,
          DailyQuizViewModel_HiltModules.KeyModule.class,
          DashboardViewModel_HiltModules.KeyModule.class,
          ExamHeaderViewModel_HiltModules.KeyModule.class,
          ExamSelectorViewModel_HiltModules.KeyModule.class,
          JobAlertsViewModel_HiltModules.KeyModule.class,
          JobDetailViewModel_HiltModules.KeyModule.class,
          LiveTestsViewModel_HiltModules.KeyModule.class,
          NotificationViewModel_HiltModules.KeyModule.class,
          PYQViewModel_HiltModules.KeyModule.class,
          PdfViewerViewModel_HiltModules.KeyModule.class,
          PracticeViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          ReferralViewModel_HiltModules.KeyModule.class,
          Samiksha360App_HiltComponents.ActivityCBuilderModule.class,
          Samiksha360App_HiltComponents.ViewModelCBuilderModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          SeriesViewViewModel_HiltModules.KeyModule.class,
          SessionManagerProvider_HiltModules.KeyModule.class,
          StudyZoneViewModel_HiltModules.KeyModule.class,
          SubscriptionViewModel_HiltModules.KeyModule.class,
          SupportViewModel_HiltModules.KeyModule.class,
          TestSeriesViewModel_HiltModules.KeyModule.class,
          TestsViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Bound by ActivityRetainedCBuilderModule in SingletonC; Hilt's retained-component manager
    // builds it through SingletonC's builder entry point.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }
}
