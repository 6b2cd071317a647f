/*
 * Assembles the app's object graph as a chain of nested components: a singleton component at the
 * root, then an activity-retained component, an activity component, a fragment component, and a
 * view-with-fragment component, with view, view-model and service components off that chain. Each
 * child builder receives references to its parent components and passes them into the child's
 * constructor, so any level can reach singleton bindings. SingletonCImpl holds cached providers
 * for the network stack (interceptors, OkHttpClient, Retrofit, ApiInterface) and for the
 * repositories built on it. View models are created on demand by an integer-keyed
 * SwitchingProvider that pulls those repositories plus a fresh PreferenceDataStoreHelper.
 */
package com.briberel.android.application;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.briberel.android.MainActivity;
import com.briberel.android.MainViewModel;
import com.briberel.android.MainViewModel_HiltModules_KeyModule_ProvideFactory;
import com.briberel.android.data.datastore.PreferenceDataStoreHelper;
import com.briberel.android.di.AppModule_ProvideApiServiceFactory;
import com.briberel.android.di.AppModule_ProvideAuthorizationInterceptorKPNFactory;
import com.briberel.android.di.AppModule_ProvideContextFactory;
import com.briberel.android.di.AppModule_ProvideRetrofitFactory;
import com.briberel.android.di.AppModule_ProvideStethoInterceptorFactory;
import com.briberel.android.di.AppModule_ProvidesAddressRepositoryFactory;
import com.briberel.android.di.AppModule_ProvidesCartRepositoryFactory;
import com.briberel.android.di.AppModule_ProvidesHomeRepositoryFactory;
import com.briberel.android.di.AppModule_ProvidesLoginRepositoryFactory;
import com.briberel.android.di.AppModule_ProvidesOkHttpClientFactory;
import com.briberel.android.di.AppModule_ProvidesOnBoardingRepositoryFactory;
import com.briberel.android.di.AppModule_ProvidesOutletPreferencesRepositoryFactory;
import com.briberel.android.di.AppModule_ProvidesProductListRepositoryFactory;
import com.briberel.android.di.AppModule_ProvidesReferralRepositoryFactory;
import com.briberel.android.di.AppModule_ProvidesSearchRepositoryFactory;
import com.briberel.android.domain.AuthorizationInterceptorKPN;
import com.briberel.android.domain.repository.AddressRepository;
import com.briberel.android.domain.repository.CartRepository;
import com.briberel.android.domain.repository.HomeRepository;
import com.briberel.android.domain.repository.LoginRepository;
import com.briberel.android.domain.repository.LoyaltyDetailsRepository;
import com.briberel.android.domain.repository.OnBoardingRespository;
import com.briberel.android.domain.repository.OrderRepository;
import com.briberel.android.domain.repository.PaymentRepository;
import com.briberel.android.domain.repository.ProductListRepository;
import com.briberel.android.domain.repository.ReferralRepository;
import com.briberel.android.domain.repository.SearchRepository;
import com.briberel.android.domain.repository.UserDetailsRepository;
import com.briberel.android.domain.repository.UserPreferenceRepository;
import com.briberel.android.domain.repository.WalletRepository;
import com.briberel.android.domain.services.ApiInterface;
import com.briberel.android.ui.address.addressnotservicable.fragment.AddressNotServiceableDialog;
import com.briberel.android.ui.address.locationNotAvailable.LocationPermissionNotEnabledFragment;
import com.briberel.android.ui.address.maplocation.fragment.DetectedFarAwayLocationFragment;
import com.briberel.android.ui.address.quickselectdialog.fragment.QuickSelectAddressFragment;
import com.briberel.android.ui.address.saveaddress.fragment.SaveAddressFragment;
import com.briberel.android.ui.address.viewmodel.AddressViewModel;
import com.briberel.android.ui.address.viewmodel.AddressViewModel_HiltModules_KeyModule_ProvideFactory;
import com.briberel.android.ui.allcategories.fragment.AllCategoriesFragment;
import com.briberel.android.ui.cart.viewModel.CartViewModel;
import com.briberel.android.ui.cart.viewModel.CartViewModel_HiltModules_KeyModule_ProvideFactory;
import com.briberel.android.ui.cart.viewModel.PaymentViewModel;
import com.briberel.android.ui.cart.viewModel.PaymentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.briberel.android.ui.editProfile.fragment.EditProfileFragment;
import com.briberel.android.ui.editProfile.viewModel.UserViewModel;
import com.briberel.android.ui.editProfile.viewModel.UserViewModel_HiltModules_KeyModule_ProvideFactory;
import com.briberel.android.ui.fruits_n_veggies.FruitsAndVegiesFragment;
import com.briberel.android.ui.groceries.GroceriesFragment;
import com.briberel.android.ui.home.HomeFragment;
import com.briberel.android.ui.home.viewModel.HomeViewModel;
import com.briberel.android.ui.home.viewModel.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.briberel.android.ui.hotdeals.fragment.HotDealsFragment;
import com.briberel.android.ui.login.viewmodel.LoginViewModel;
import com.briberel.android.ui.login.viewmodel.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import com.briberel.android.ui.loyalityPoints.fragment.LoyalityPointsFragment;
import com.briberel.android.ui.loyalityPoints.viewModel.LoyalityViewModel;
import com.briberel.android.ui.loyalityPoints.viewModel.LoyalityViewModel_HiltModules_KeyModule_ProvideFactory;
import com.briberel.android.ui.myaccount.fragment.MyAccountFragment;
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel;
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel_HiltModules_KeyModule_ProvideFactory;
import com.briberel.android.ui.onboarding.OnBoardingFragment;
import com.briberel.android.ui.onboarding.viewmodel.OnBoardingViewModel;
import com.briberel.android.ui.onboarding.viewmodel.OnBoardingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.briberel.android.ui.orderConfirmation.fragment.OrderConfirmationFragment;
import com.briberel.android.ui.orderConfirmation.viewModel.OrderViewModel;
import com.briberel.android.ui.orderConfirmation.viewModel.OrderViewModel_HiltModules_KeyModule_ProvideFactory;
import com.briberel.android.ui.plp.fragment.PLPFragment;
import com.briberel.android.ui.plp.viewModel.PlpViewModel;
import com.briberel.android.ui.plp.viewModel.PlpViewModel_HiltModules_KeyModule_ProvideFactory;
import com.briberel.android.ui.preferences.viewModel.UserPreferenceViewModel;
import com.briberel.android.ui.preferences.viewModel.UserPreferenceViewModel_HiltModules_KeyModule_ProvideFactory;
import com.briberel.android.ui.referral.viewmodel.ReferralViewModel;
import com.briberel.android.ui.referral.viewmodel.ReferralViewModel_HiltModules_KeyModule_ProvideFactory;
import com.briberel.android.ui.reorder.ReOrderTabFragment;
import com.briberel.android.ui.reorder.veiwmodel.ReorderViewModel;
import com.briberel.android.ui.reorder.veiwmodel.ReorderViewModel_HiltModules_KeyModule_ProvideFactory;
import com.briberel.android.ui.search.fragment.SearchFragment;
import com.briberel.android.ui.search.viewModel.SearchViewModel;
import com.briberel.android.ui.search.viewModel.SearchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.briberel.android.ui.wallet.viewmodel.WalletViewModel;
import com.briberel.android.ui.wallet.viewmodel.WalletViewModel_HiltModules_KeyModule_ProvideFactory;
import com.briberel.android.ui.webview.fragment.WebPageFragment;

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
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SetBuilder;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Has no public constructor. The only way in is builder(), whose build() returns the root
 * SingletonCImpl from which every other component here is reached.
 */
public final class DaggerKPNApplication_HiltComponents_SingletonC {
  private DaggerKPNApplication_HiltComponents_SingletonC() {
  }

  /**
   * Each call returns an independent Builder, so two calls followed by build() give two separate
   * singleton graphs, each with its own cached OkHttpClient, Retrofit and repositories.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until applicationContextModule(...) is called; build() refuses to proceed while
     * it is null.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // A null argument fails at once with NullPointerException from requireNonNull, while a
      // module that was never set is only caught later in build().
      this.applicationContextModule = Objects.requireNonNull(applicationContextModule);
      return this;
    }

    /**
     * build() needs applicationContextModule to be set first. The field is handed to
     * checkBuilderRequirement with its expected class before SingletonCImpl is constructed.
     */
    public KPNApplication_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Constructing SingletonCImpl only creates lazy providers; no network client, repository or
      // Context lookup happens until something first calls get() on one of them.
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Created by FragmentCImpl.viewWithFragmentComponentBuilder(); the four parent references fix
   * which singleton, retained, activity and fragment components the resulting view component hangs
   * from.
   */
  public static final class ViewWithFragmentCBuilder implements KPNApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Null until view(...) is called; build() checks it with checkBuilderRequirement before
     * creating the component.
     */
    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Objects.requireNonNull(view);
      return this;
    }

    @Override
    public KPNApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      // The view is handed to the constructor together with all four parents, so the new component
      // shares the fragment's whole ancestry.
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Created by ActivityCImpl.viewComponentBuilder(); unlike ViewWithFragmentCBuilder it has no
   * fragment parent, so views built here are linked only up to the activity.
   */
  public static final class ViewCBuilder implements KPNApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Objects.requireNonNull(view);
      return this;
    }

    @Override
    public KPNApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      // Passes the three parent components through unchanged; the result reaches nothing below
      // ActivityCImpl.
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Holds only the singleton and activity-retained parents, not an activity, so a view model
   * component built from it can reach singleton bindings but nothing scoped to a single activity
   * or fragment instance.
   */
  public static final class ViewModelCBuilder implements KPNApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Both this and viewModelLifecycle start null and are set only through their setters, each of
     * which rejects null with requireNonNull.
     */
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Objects.requireNonNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Objects.requireNonNull(viewModelLifecycle);
      return this;
    }

    /**
     * Both savedStateHandle and viewModelLifecycle must be set before build(). Each goes to
     * checkBuilderRequirement with its class, in this order, before the component is created.
     */
    @Override
    public KPNApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Each build() makes a new ViewModelCImpl with its own 17 providers; nothing is reused
      // between two builds from the same builder.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * A service component's only parent is the singleton component, so a service sees no activity or
   * retained scope.
   */
  public static final class ServiceCBuilder implements KPNApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Objects.requireNonNull(service);
      return this;
    }

    @Override
    public KPNApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      // The service instance is checked here and passed to ServiceCImpl together with the
      // singleton parent.
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Leaf of the fragment chain: it stores references to all four ancestors and declares no
   * providers of its own.
   */
  public static final class ViewWithFragmentCImpl extends KPNApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Instance field initializers run before the constructor body, so this self-reference is
     * already set when the constructor runs.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Created by ActivityCImpl.fragmentComponentBuilder(); every fragment component built from it
   * shares that activity component and its retained parent.
   */
  public static final class FragmentCBuilder implements KPNApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Objects.requireNonNull(fragment);
      return this;
    }

    @Override
    public KPNApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // The fragment is checked first, then FragmentCImpl receives the three parents captured when
      // this builder was created.
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Leaf component for views attached straight to an activity; it keeps its three ancestors and
   * declares no bindings of its own.
   */
  public static final class ViewCImpl extends KPNApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Created by ActivityRetainedCImpl.activityComponentBuilder(); all activities built from one
   * retained component share its lifecycle provider.
   */
  public static final class ActivityCBuilder implements KPNApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Objects.requireNonNull(activity);
      return this;
    }

    @Override
    public KPNApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // The resulting ActivityCImpl links back to the retained component given to this builder,
      // which is where its view models get their parent.
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Only savedStateHandleHolder is required. build() passes it to checkBuilderRequirement with
   * SavedStateHandleHolder.class before creating ActivityRetainedCImpl.
   */
  public static final class ActivityRetainedCBuilder implements KPNApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Null is rejected here with NullPointerException; leaving the holder unset is caught
      // instead by checkBuilderRequirement in build().
      this.savedStateHandleHolder = Objects.requireNonNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public KPNApplication_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Produces every view model the app exposes through a map of class name to provider. None of its
   * 17 providers is wrapped in DoubleCheck, so every get() builds a brand-new view model, while
   * the repositories it pulls from SingletonCImpl are shared across all of them.
   */
  public static final class ViewModelCImpl extends KPNApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Set by its field initializer before the constructor body runs, so initialize() can hand it
     * to each SwitchingProvider.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Each of these 17 fields is filled in initialize() and stays null until then; they are read
     * only by getHiltViewModelMap().
     */
    private Provider addressViewModelProvider;

    private Provider cartViewModelProvider;

    private Provider homeViewModelProvider;

    private Provider loginViewModelProvider;

    private Provider loyalityViewModelProvider;

    private Provider mainViewModelProvider;

    private Provider newCartViewModelProvider;

    private Provider onBoardingViewModelProvider;

    private Provider orderViewModelProvider;

    private Provider paymentViewModelProvider;

    private Provider plpViewModelProvider;

    private Provider referralViewModelProvider;

    private Provider reorderViewModelProvider;

    private Provider searchViewModelProvider;

    private Provider userPreferenceViewModelProvider;

    private Provider userViewModelProvider;

    private Provider walletViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      // Must run inside the constructor, because getHiltViewModelMap() reads the provider fields
      // and would put null values into the map if they were unset.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Builds a new OrderRepository on each call, around the single ApiInterface held by the
     * singleton component; only OrderViewModel (case 8) asks for it.
     */
    private OrderRepository orderRepository() {
      return new OrderRepository((ApiInterface) singletonCImpl.provideApiServiceProvider.get());
    }

    /**
     * New PaymentRepository per call over the shared ApiInterface; used only by PaymentViewModel
     * (case 9).
     */
    private PaymentRepository paymentRepository() {
      return new PaymentRepository((ApiInterface) singletonCImpl.provideApiServiceProvider.get());
    }

    /**
     * Called by both HomeViewModel (case 2) and WalletViewModel (case 16); each call returns a
     * separate WalletRepository, so those two view models never share one, though both wrap the
     * same ApiInterface.
     */
    private WalletRepository walletRepository() {
      return new WalletRepository((ApiInterface) singletonCImpl.provideApiServiceProvider.get());
    }

    /**
     * New LoyaltyDetailsRepository per call; its only caller is LoyalityViewModel (case 4).
     */
    private LoyaltyDetailsRepository loyaltyDetailsRepository() {
      return new LoyaltyDetailsRepository((ApiInterface) singletonCImpl.provideApiServiceProvider.get());
    }

    /**
     * New UserDetailsRepository per call; its only caller is UserViewModel (case 15).
     */
    private UserDetailsRepository userDetailsRepository() {
      return new UserDetailsRepository((ApiInterface) singletonCImpl.provideApiServiceProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // The integer passed to each SwitchingProvider is the case label its get() will run, so id 0
      // builds an AddressViewModel and id 16 a WalletViewModel. Changing a number here silently
      // points a field at a different view model, which then fails its cast where it is used.
      this.addressViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.cartViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.loyalityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.newCartViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.onBoardingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.orderViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.paymentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.plpViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.referralViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.reorderViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.searchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.userPreferenceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.userViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.walletViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);


    }

    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
      // Always a new empty immutable map, so every view model here goes through
      // getHiltViewModelMap instead.
      return Collections.<String, Object>emptyMap();
    }

    @SuppressWarnings("unchecked")
    @Override
    public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // contributions is a LinkedHashMap, so the insertion order below is the iteration order of
      // the returned map.
      Map contributions = new LinkedHashMap(17);
      // Keys are fully qualified class names, so a view model class that is moved or renamed no
      // longer matches its string entry here until the key is updated.
      contributions.put("com.briberel.android.ui.address.viewmodel.AddressViewModel", addressViewModelProvider);
      contributions.put("com.briberel.android.ui.cart.viewModel.CartViewModel", cartViewModelProvider);
      contributions.put("com.briberel.android.ui.home.viewModel.HomeViewModel", homeViewModelProvider);
      contributions.put("com.briberel.android.ui.login.viewmodel.LoginViewModel", loginViewModelProvider);
      contributions.put("com.briberel.android.ui.loyalityPoints.viewModel.LoyalityViewModel", loyalityViewModelProvider);
      contributions.put("com.briberel.android.MainViewModel", mainViewModelProvider);
      contributions.put("com.briberel.android.ui.newcart.viewmodel.NewCartViewModel", newCartViewModelProvider);
      contributions.put("com.briberel.android.ui.onboarding.viewmodel.OnBoardingViewModel", onBoardingViewModelProvider);
      contributions.put("com.briberel.android.ui.orderConfirmation.viewModel.OrderViewModel", orderViewModelProvider);
      contributions.put("com.briberel.android.ui.cart.viewModel.PaymentViewModel", paymentViewModelProvider);
      contributions.put("com.briberel.android.ui.plp.viewModel.PlpViewModel", plpViewModelProvider);
      contributions.put("com.briberel.android.ui.referral.viewmodel.ReferralViewModel", referralViewModelProvider);
      contributions.put("com.briberel.android.ui.reorder.veiwmodel.ReorderViewModel", reorderViewModelProvider);
      contributions.put("com.briberel.android.ui.search.viewModel.SearchViewModel", searchViewModelProvider);
      contributions.put("com.briberel.android.ui.preferences.viewModel.UserPreferenceViewModel", userPreferenceViewModelProvider);
      contributions.put("com.briberel.android.ui.editProfile.viewModel.UserViewModel", userViewModelProvider);
      contributions.put("com.briberel.android.ui.wallet.viewmodel.WalletViewModel", walletViewModelProvider);
      // The unmodifiable wrapper means callers cannot add or remove entries; a fresh map is built
      // on every call, but it holds the same provider objects each time.
      return contributions.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(contributions);
    }

    /**
     * Routes all 17 view model bindings through one class, choosing what to build by the id fixed
     * at construction. It resolves dependencies at get() time through the component references,
     * not at construction time.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Valid range is 0 to 16; any other value reaches the default branch when get() is called.
       */
      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Every case returns a new instance; only the repositories fetched through singletonCImpl
        // providers are cached and shared.
        switch (id) {
          case 0: // com.briberel.android.ui.address.viewmodel.AddressViewModel 
          // AddressViewModel receives the cached AddressRepository and a new
          // PreferenceDataStoreHelper built from the application Context.
          return (T) new AddressViewModel((AddressRepository) singletonCImpl.providesAddressRepositoryProvider.get(), singletonCImpl.preferenceDataStoreHelper());

          case 1: // com.briberel.android.ui.cart.viewModel.CartViewModel 
          return (T) new CartViewModel((CartRepository) singletonCImpl.providesCartRepositoryProvider.get(), singletonCImpl.preferenceDataStoreHelper());

          case 2: // com.briberel.android.ui.home.viewModel.HomeViewModel 
          // Worked path for a first HomeViewModel request: providesHomeRepositoryProvider resolves
          // singleton id 7, which needs ApiInterface (id 1), which needs Retrofit (id 2), which
          // needs OkHttpClient (id 3), which needs both interceptors (ids 4 and 5). After that, a
          // new WalletRepository and a new PreferenceDataStoreHelper are created and the three go
          // to the constructor.
          return (T) new HomeViewModel((HomeRepository) singletonCImpl.providesHomeRepositoryProvider.get(), viewModelCImpl.walletRepository(), singletonCImpl.preferenceDataStoreHelper());

          case 3: // com.briberel.android.ui.login.viewmodel.LoginViewModel 
          // Uses the singleton LoginRepository, so login state held in that repository is shared
          // with any later LoginViewModel.
          return (T) new LoginViewModel((LoginRepository) singletonCImpl.providesLoginRepositoryProvider.get(), singletonCImpl.preferenceDataStoreHelper());

          case 4: // com.briberel.android.ui.loyalityPoints.viewModel.LoyalityViewModel 
          // LoyaltyDetailsRepository comes from viewModelCImpl, so it is new for this view model
          // rather than shared.
          return (T) new LoyalityViewModel(viewModelCImpl.loyaltyDetailsRepository(), singletonCImpl.preferenceDataStoreHelper());

          case 5: // com.briberel.android.MainViewModel 
          // MainViewModel depends only on a new PreferenceDataStoreHelper and never touches the
          // network stack.
          return (T) new MainViewModel(singletonCImpl.preferenceDataStoreHelper());

          case 6: // com.briberel.android.ui.newcart.viewmodel.NewCartViewModel 
          // Receives the same cached CartRepository instance as CartViewModel in case 1, so both
          // cart view models operate on one repository object.
          return (T) new NewCartViewModel((CartRepository) singletonCImpl.providesCartRepositoryProvider.get(), singletonCImpl.preferenceDataStoreHelper());

          case 7: // com.briberel.android.ui.onboarding.viewmodel.OnBoardingViewModel 
          return (T) new OnBoardingViewModel((OnBoardingRespository) singletonCImpl.providesOnBoardingRepositoryProvider.get(), singletonCImpl.preferenceDataStoreHelper());

          case 8: // com.briberel.android.ui.orderConfirmation.viewModel.OrderViewModel 
          // OrderViewModel gets a fresh OrderRepository from the helper method above plus its own
          // PreferenceDataStoreHelper.
          return (T) new OrderViewModel(viewModelCImpl.orderRepository(), singletonCImpl.preferenceDataStoreHelper());

          case 9: // com.briberel.android.ui.cart.viewModel.PaymentViewModel 
          return (T) new PaymentViewModel(viewModelCImpl.paymentRepository(), singletonCImpl.preferenceDataStoreHelper());

          case 10: // com.briberel.android.ui.plp.viewModel.PlpViewModel 
          // Takes two singleton repositories; the HomeRepository here is the same instance
          // HomeViewModel receives in case 2, and the ProductListRepository is shared with
          // ReorderViewModel in case 12.
          return (T) new PlpViewModel((ProductListRepository) singletonCImpl.providesProductListRepositoryProvider.get(), (HomeRepository) singletonCImpl.providesHomeRepositoryProvider.get(), singletonCImpl.preferenceDataStoreHelper());

          case 11: // com.briberel.android.ui.referral.viewmodel.ReferralViewModel 
          // Argument order differs from most cases: the PreferenceDataStoreHelper comes first and
          // the repository second, matching ReferralViewModel's constructor.
          return (T) new ReferralViewModel(singletonCImpl.preferenceDataStoreHelper(), (ReferralRepository) singletonCImpl.providesReferralRepositoryProvider.get());

          case 12: // com.briberel.android.ui.reorder.veiwmodel.ReorderViewModel 
          return (T) new ReorderViewModel((ProductListRepository) singletonCImpl.providesProductListRepositoryProvider.get(), singletonCImpl.preferenceDataStoreHelper());

          case 13: // com.briberel.android.ui.search.viewModel.SearchViewModel 
          return (T) new SearchViewModel((SearchRepository) singletonCImpl.providesSearchRepositoryProvider.get(), singletonCImpl.preferenceDataStoreHelper());

          case 14: // com.briberel.android.ui.preferences.viewModel.UserPreferenceViewModel 
          // The UserPreferenceRepository comes from providesOutletPreferencesRepositoryProvider,
          // singleton id 13.
          return (T) new UserPreferenceViewModel((UserPreferenceRepository) singletonCImpl.providesOutletPreferencesRepositoryProvider.get(), singletonCImpl.preferenceDataStoreHelper());

          case 15: // com.briberel.android.ui.editProfile.viewModel.UserViewModel 
          return (T) new UserViewModel(viewModelCImpl.userDetailsRepository(), singletonCImpl.preferenceDataStoreHelper());

          case 16: // com.briberel.android.ui.wallet.viewmodel.WalletViewModel 
          return (T) new WalletViewModel(viewModelCImpl.walletRepository(), singletonCImpl.preferenceDataStoreHelper());

          // Reached only for an id outside 0 to 16; the AssertionError carries that id to show
          // which provider was misnumbered.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Sits between the singleton and each activity. Its one binding, the retained lifecycle, is
   * created lazily and cached, so every activity and view model component built beneath one
   * instance sees the same lifecycle object.
   */
  public static final class ActivityRetainedCImpl extends KPNApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Stays null until initialize() runs in the constructor; read only by
     * getActivityRetainedLifecycle().
     */
    private Provider provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      // The holder argument is passed to initialize() but not stored by this component.
      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck makes the first get() create the RetainedLifecycleImpl and every later call
      // return that same object for this component.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Every activity component built here shares this retained component as its parent.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * The provider's only case builds a RetainedLifecycleImpl, and the value is cast to
     * ActivityRetainedLifecycle here. RetainedLifecycleImpl must stay assignable to that type, or
     * this cast throws ClassCastException.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle) provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Has a single binding, so id 0 is the only value that returns; any other id raises
     * AssertionError.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
          // Plain constructor call with no dependencies; caching is done by the DoubleCheck
          // wrapper in initialize(), not here.
          return (T) new RetainedLifecycleImpl();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * One per activity instance. It supplies the keys of all available view models and a factory
   * that builds view model components through the retained parent.
   */
  public static final class ActivityCImpl extends KPNApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call creates a new ViewModelCBuilder, and the key set is rebuilt from
      // getViewModelKeys() each time, so the factory never holds view model components from an
      // earlier call.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // The 17 passed to newSetBuilder is the expected size and matches the 17 add calls below;
      // adding a view model means adding a call here and a matching entry in getHiltViewModelMap.
      SetBuilder<String> keysBuilder = SetBuilder.newSetBuilder(17);
      keysBuilder.add(AddressViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      keysBuilder.add(CartViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      keysBuilder.add(HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      keysBuilder.add(LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      keysBuilder.add(LoyalityViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      keysBuilder.add(MainViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      keysBuilder.add(NewCartViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      keysBuilder.add(OnBoardingViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      keysBuilder.add(OrderViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      keysBuilder.add(PaymentViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      keysBuilder.add(PlpViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      keysBuilder.add(ReferralViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      keysBuilder.add(ReorderViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      keysBuilder.add(SearchViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      keysBuilder.add(UserPreferenceViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      keysBuilder.add(UserViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      keysBuilder.add(WalletViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      return keysBuilder.build();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Same parents as the builder inside getHiltInternalFactoryFactory, so both paths yield view
      // model components tied to this activity's retained scope.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes itself as the activity parent, so each fragment component built from it uses this
      // activity's view model factory.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // View components built here have no fragment ancestor.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

  }

  /**
   * One per fragment instance; it adds no bindings, and every inject method below leaves its
   * argument unchanged.
   */
  public static final class FragmentCImpl extends KPNApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public void injectWebPageFragment(WebPageFragment webPageFragment) {
    }

    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
    }

    @Override
    public void injectFruitsAndVegiesFragment(FruitsAndVegiesFragment fruitsAndVegiesFragment) {
    }

    @Override
    public void injectHotDealsFragment(HotDealsFragment hotDealsFragment) {
    }

    @Override
    public void injectGroceriesFragment(GroceriesFragment groceriesFragment) {
    }

    @Override
    public void injectAddressNotServiceableDialog(
        AddressNotServiceableDialog addressNotServiceableDialog) {
    }

    @Override
    public void injectEditProfileFragment(EditProfileFragment editProfileFragment) {
    }

    @Override
    public void injectLoyalityPointsFragment(LoyalityPointsFragment loyalityPointsFragment) {
    }

    @Override
    public void injectQuickSelectAddressFragment(
        QuickSelectAddressFragment quickSelectAddressFragment) {
    }

    @Override
    public void injectAllCategoriesFragment(AllCategoriesFragment allCategoriesFragment) {
    }

    @Override
    public void injectSaveAddressFragment(SaveAddressFragment saveAddressFragment) {
    }

    @Override
    public void injectOnBoardingFragment(OnBoardingFragment onBoardingFragment) {
    }

    @Override
    public void injectPLPFragment(PLPFragment plpFragment) {
    }

    @Override
    public void injectMyAccountFragment(MyAccountFragment myAccountFragment) {
    }

    @Override
    public void injectOrderConfirmationFragment(
        OrderConfirmationFragment orderConfirmationFragment) {
    }

    @Override
    public void injectSearchFragment(SearchFragment searchFragment) {
    }

    @Override
    public void injectReOrderTabFragment(ReOrderTabFragment reOrderTabFragment) {
    }

    @Override
    public void injectLocationPermissionNotEnabledFragment(
        LocationPermissionNotEnabledFragment locationPermissionNotEnabledFragment) {
    }

    @Override
    public void injectDetectedFarAwayLocationFragment(
        DetectedFarAwayLocationFragment detectedFarAwayLocationFragment) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the owning activity, so a fragment's view model factory uses the same key set
      // and retained parent as its activity's.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes itself as the fragment parent, completing the four-level chain stored by
      // ViewWithFragmentCImpl.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Holds only its singleton parent and declares no bindings.
   */
  public static final class ServiceCImpl extends KPNApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  /**
   * Root of the graph. Its 14 providers are each wrapped in DoubleCheck, so the network stack and
   * every repository it offers is created once per SingletonCImpl and shared by all child
   * components, while Context lookups and PreferenceDataStoreHelper instances are not cached.
   */
  public static final class SingletonCImpl extends KPNApplication_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Each provider field is null until initialize() runs; a SwitchingProvider reads these fields
     * at get() time, so they must all be set before any get() call.
     */
    private Provider provideAuthorizationInterceptorKPNProvider;

    private Provider provideStethoInterceptorProvider;

    private Provider providesOkHttpClientProvider;

    private Provider provideRetrofitProvider;

    private Provider provideApiServiceProvider;

    private Provider providesAddressRepositoryProvider;

    private Provider providesCartRepositoryProvider;

    private Provider providesHomeRepositoryProvider;

    private Provider providesLoginRepositoryProvider;

    private Provider providesOnBoardingRepositoryProvider;

    private Provider providesProductListRepositoryProvider;

    private Provider providesReferralRepositoryProvider;

    private Provider providesSearchRepositoryProvider;

    private Provider providesOutletPreferencesRepositoryProvider;

    /**
     * The module is stored before initialize() runs, since context() later reads this field
     * whenever a PreferenceDataStoreHelper is needed.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * The Context is read from the module on every call, passed to checkNotNullFromProvides, and
     * then through provideContext. Nothing is kept between calls.
     */
    private Context context() {
      Context applicationContext = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
      Preconditions.checkNotNullFromProvides(applicationContext);
      return AppModule_ProvideContextFactory.provideContext(applicationContext);
    }

    private PreferenceDataStoreHelper preferenceDataStoreHelper() {
      // Returns a new helper on every call: each view model, plus the authorization interceptor,
      // gets its own PreferenceDataStoreHelper object, all built from the same application
      // Context.
      return new PreferenceDataStoreHelper(context());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // Assignment order does not matter for correctness, because each SwitchingProvider looks up
      // sibling providers only when get() is called, which is after the constructor has finished
      // assigning all 14 fields.
      this.provideAuthorizationInterceptorKPNProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 4));
      this.provideStethoInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 5));
      this.providesOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 3));
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 2));
      this.provideApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 1));
      this.providesAddressRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 0));
      this.providesCartRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 6));
      this.providesHomeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 7));
      this.providesLoginRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 8));
      this.providesOnBoardingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 9));
      this.providesProductListRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 10));
      this.providesReferralRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 11));
      this.providesSearchRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 12));
      this.providesOutletPreferencesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 13));
    }

    @Override
    public void injectKPNApplication(KPNApplication kPNApplication) {
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // A new empty immutable set is returned each call, so no value is contributed for this
      // setting.
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call hands out a new builder; every retained component built from it shares this
      // singleton and its cached providers.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Services get a builder tied only to this singleton component.
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Builds every singleton binding by id. Since each instance is wrapped in DoubleCheck in
     * initialize(), the case for a given id runs at most once per SingletonCImpl, and
     * cross-references between ids go through the cached provider fields.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Valid ids are 0 to 13, as assigned in initialize().
        switch (id) {
          case 0: // com.briberel.android.domain.repository.AddressRepository 
          // Worked example: the first call here triggers id 1, then 2, then 3, then 4 and 5 in
          // turn; a later call to any other repository case reuses the cached ApiInterface and
          // skips that whole chain.
          return (T) AppModule_ProvidesAddressRepositoryFactory.providesAddressRepository((ApiInterface) singletonCImpl.provideApiServiceProvider.get());

          case 1: // com.briberel.android.domain.services.ApiInterface 
          // The object from id 2 is cast to Retrofit, so provideRetrofit and provideApiService must
          // agree on that type.
          return (T) AppModule_ProvideApiServiceFactory.provideApiService((Retrofit) singletonCImpl.provideRetrofitProvider.get());

          case 2:
          // The value from id 3 is cast to OkHttpClient before provideRetrofit sees it. If
          // providesOkHttpClient returns any other type, this line throws ClassCastException.
          return (T) AppModule_ProvideRetrofitFactory.provideRetrofit((OkHttpClient) singletonCImpl.providesOkHttpClientProvider.get());

          case 3:
          // The two interceptors come from ids 4 and 5 and are cast to their concrete types before
          // providesOkHttpClient sees them, so that factory must keep returning those exact types.
          return (T) AppModule_ProvidesOkHttpClientFactory.providesOkHttpClient((AuthorizationInterceptorKPN) singletonCImpl.provideAuthorizationInterceptorKPNProvider.get(), (StethoInterceptor) singletonCImpl.provideStethoInterceptorProvider.get());

          case 4: // com.briberel.android.domain.AuthorizationInterceptorKPN 
          // Built once because of DoubleCheck, so the interceptor keeps the single
          // PreferenceDataStoreHelper it receives on first use.
          return (T) AppModule_ProvideAuthorizationInterceptorKPNFactory.provideAuthorizationInterceptorKPN(singletonCImpl.preferenceDataStoreHelper());

          case 5: // com.facebook.stetho.okhttp3.StethoInterceptor 
          // Takes no inputs; its result is cached like the rest and shared by the one
          // OkHttpClient.
          return (T) AppModule_ProvideStethoInterceptorFactory.provideStethoInterceptor();

          case 6: // com.briberel.android.domain.repository.CartRepository 
          // This single CartRepository is what both CartViewModel and NewCartViewModel receive.
          return (T) AppModule_ProvidesCartRepositoryFactory.providesCartRepository((ApiInterface) singletonCImpl.provideApiServiceProvider.get());

          case 7: // com.briberel.android.domain.repository.HomeRepository 
          // Shared by HomeViewModel and PlpViewModel, both of which read
          // providesHomeRepositoryProvider.
          return (T) AppModule_ProvidesHomeRepositoryFactory.providesHomeRepository((ApiInterface) singletonCImpl.provideApiServiceProvider.get());

          case 8: // com.briberel.android.domain.repository.LoginRepository 
          return (T) AppModule_ProvidesLoginRepositoryFactory.providesLoginRepository((ApiInterface) singletonCImpl.provideApiServiceProvider.get());

          case 9: // com.briberel.android.domain.repository.OnBoardingRespository 
          return (T) AppModule_ProvidesOnBoardingRepositoryFactory.providesOnBoardingRepository((ApiInterface) singletonCImpl.provideApiServiceProvider.get());

          case 10: // com.briberel.android.domain.repository.ProductListRepository 
          // Shared by PlpViewModel and ReorderViewModel through
          // providesProductListRepositoryProvider.
          return (T) AppModule_ProvidesProductListRepositoryFactory.providesProductListRepository((ApiInterface) singletonCImpl.provideApiServiceProvider.get());

          case 11: // com.briberel.android.domain.repository.ReferralRepository 
          return (T) AppModule_ProvidesReferralRepositoryFactory.providesReferralRepository((ApiInterface) singletonCImpl.provideApiServiceProvider.get());

          case 12: // com.briberel.android.domain.repository.SearchRepository 
          return (T) AppModule_ProvidesSearchRepositoryFactory.providesSearchRepository((ApiInterface) singletonCImpl.provideApiServiceProvider.get());

          case 13: // com.briberel.android.domain.repository.UserPreferenceRepository 
          // The factory named providesOutletPreferencesRepository supplies the
          // UserPreferenceRepository type; UserPreferenceViewModel is its only consumer.
          return (T) AppModule_ProvidesOutletPreferencesRepositoryFactory.providesOutletPreferencesRepository((ApiInterface) singletonCImpl.provideApiServiceProvider.get());

          // Thrown only when an id outside 0 to 13 reaches this switch, which happens if
          // initialize() and the case labels disagree.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
