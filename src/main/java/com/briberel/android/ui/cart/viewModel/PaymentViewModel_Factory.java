/*
 * Creates a new PaymentViewModel each time get() runs. It fetches a PaymentRepository and a
 * PreferenceDataStoreHelper from its two ViewModelCreator fields, casts them, and passes them to
 * newInstance. Callers that already hold both objects can call newInstance directly and skip the
 * creators.
 */
package com.briberel.android.ui.cart.viewModel;

import com.briberel.android.data.datastore.PreferenceDataStoreHelper;
import com.briberel.android.domain.repository.PaymentRepository;

import provision.DependencyProvider;

import creation.ViewModelCreator;

public final class PaymentViewModel_Factory implements DependencyProvider {
  private final ViewModelCreator paymentRepositoryProvider;

  private final ViewModelCreator dataStoreHelperProvider;

  public PaymentViewModel_Factory(ViewModelCreator paymentRepositoryProvider,
      ViewModelCreator dataStoreHelperProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.dataStoreHelperProvider = dataStoreHelperProvider;
  }

  public static PaymentViewModel_Factory create(ViewModelCreator paymentRepositoryProvider,
      ViewModelCreator dataStoreHelperProvider) {
    return new PaymentViewModel_Factory(paymentRepositoryProvider, dataStoreHelperProvider);
  }

  public static PaymentViewModel newInstance(PaymentRepository paymentRepository,
      PreferenceDataStoreHelper dataStoreHelper) {
    return new PaymentViewModel(paymentRepository, dataStoreHelper);
  }

  @Override
  public PaymentViewModel get() {
    // The repository is fetched before the helper. A creator that returns the wrong type fails
    // here with a ClassCastException, not when the factory is constructed.
    return newInstance((PaymentRepository) paymentRepositoryProvider.get(),
        (PreferenceDataStoreHelper) dataStoreHelperProvider.get());
  }
}
