/*
 * Declares the scope tree of the graph, and none of these types holds code that runs. Each parent
 * reaches its children through the builder entry points it implements: SingletonC builds
 * ActivityRetainedC and ServiceC, ActivityRetainedC builds ActivityC, ActivityC builds FragmentC
 * and ViewC, and FragmentC builds ViewWithFragmentC. A type is injected only if its
 * _GeneratedInjector is listed in the component for its scope, as MainActivity's is in ActivityC
 * and KPNApplication's is in SingletonC.
 */
package com.briberel.android.application;

import com.briberel.android.MainActivity_GeneratedInjector;
import com.briberel.android.ui.address.addressnotservicable.fragment.AddressNotServiceableDialog_GeneratedInjector;
import com.briberel.android.ui.address.locationNotAvailable.LocationPermissionNotEnabledFragment_GeneratedInjector;
import com.briberel.android.ui.address.maplocation.fragment.DetectedFarAwayLocationFragment_GeneratedInjector;
import com.briberel.android.ui.address.quickselectdialog.fragment.QuickSelectAddressFragment_GeneratedInjector;
import com.briberel.android.ui.address.saveaddress.fragment.SaveAddressFragment_GeneratedInjector;
import com.briberel.android.ui.allcategories.fragment.AllCategoriesFragment_GeneratedInjector;
import com.briberel.android.ui.editProfile.fragment.EditProfileFragment_GeneratedInjector;
import com.briberel.android.ui.fruits_n_veggies.FruitsAndVegiesFragment_GeneratedInjector;
import com.briberel.android.ui.groceries.GroceriesFragment_GeneratedInjector;
import com.briberel.android.ui.home.HomeFragment_GeneratedInjector;
import com.briberel.android.ui.hotdeals.fragment.HotDealsFragment_GeneratedInjector;
import com.briberel.android.ui.loyalityPoints.fragment.LoyalityPointsFragment_GeneratedInjector;
import com.briberel.android.ui.myaccount.fragment.MyAccountFragment_GeneratedInjector;
import com.briberel.android.ui.onboarding.OnBoardingFragment_GeneratedInjector;
import com.briberel.android.ui.orderConfirmation.fragment.OrderConfirmationFragment_GeneratedInjector;
import com.briberel.android.ui.plp.fragment.PLPFragment_GeneratedInjector;
import com.briberel.android.ui.reorder.ReOrderTabFragment_GeneratedInjector;
import com.briberel.android.ui.search.fragment.SearchFragment_GeneratedInjector;
import com.briberel.android.ui.webview.fragment.WebPageFragment_GeneratedInjector;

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
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component classes of the app's Hilt graph, which DaggerKPNApplication_HiltComponents_SingletonC
 * implements: each one lists the injectors and entry points that its Impl there overrides, and
 * the builder interface its CBuilder there implements.
 */
public final class KPNApplication_HiltComponents {
  /**
   * Holds only nested types, so it is never instantiated.
   */
  private KPNApplication_HiltComponents() {
  }

  /**
   * The application-wide component: injects KPNApplication and builds the retained and service
   * components.
   */
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent,
      KPNApplication_GeneratedInjector {
  }

  /**
   * Outlives configuration changes of an activity; builds its activity components.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    /**
     * Obtained through SingletonC's ActivityRetainedComponentBuilderEntryPoint, so SingletonC must
     * keep implementing that interface for any activity component to be built.
     */
    public interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * One per activity instance: injects MainActivity and gives it the Hilt view model factory.
   */
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Reached through ActivityRetainedC's ActivityComponentBuilderEntryPoint. The component it
     * builds is what Hilt_MainActivity.generatedComponent returns and casts to
     * MainActivity_GeneratedInjector, so that injector must stay in ActivityC's list or the cast
     * fails.
     */
    public interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * One per Hilt view model: holds the providers of the view models.
   */
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    /**
     * Reached through ActivityC's view model creator entry point. HiltViewModelFactory reads
     * ViewModelFactoriesEntryPoint on the built component to create view models.
     */
    public interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Covers views hosted directly in an activity and is built through ActivityC's
   * ViewComponentBuilderEntryPoint. It lists no injectors, so no view is injected through it.
   */
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    public interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * One per fragment instance: injects the app's @AndroidEntryPoint fragments.
   */
  public abstract static class FragmentC implements WebPageFragment_GeneratedInjector,
      HomeFragment_GeneratedInjector,
      FruitsAndVegiesFragment_GeneratedInjector,
      HotDealsFragment_GeneratedInjector,
      GroceriesFragment_GeneratedInjector,
      AddressNotServiceableDialog_GeneratedInjector,
      EditProfileFragment_GeneratedInjector,
      LoyalityPointsFragment_GeneratedInjector,
      QuickSelectAddressFragment_GeneratedInjector,
      AllCategoriesFragment_GeneratedInjector,
      SaveAddressFragment_GeneratedInjector,
      OnBoardingFragment_GeneratedInjector,
      PLPFragment_GeneratedInjector,
      MyAccountFragment_GeneratedInjector,
      OrderConfirmationFragment_GeneratedInjector,
      SearchFragment_GeneratedInjector,
      ReOrderTabFragment_GeneratedInjector,
      LocationPermissionNotEnabledFragment_GeneratedInjector,
      DetectedFarAwayLocationFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Reached from ActivityC through FragmentComponentBuilderEntryPoint. A fragment is injected
     * only if its injector appears in the list above, because the component is cast to that
     * interface, as it is for MainActivity.
     */
    public interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Covers views inside a fragment and is built through FragmentC's
   * ViewWithFragmentComponentBuilderEntryPoint. Like ViewC, it lists no injectors.
   */
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    public interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Built through SingletonC's ServiceComponentBuilderEntryPoint. It lists no injectors, so no
   * service is injected through it.
   */
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    public interface Builder extends ServiceComponentBuilder {
    }
  }
}
