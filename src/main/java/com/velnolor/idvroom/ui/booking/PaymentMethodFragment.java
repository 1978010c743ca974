/*
 * Draws the cart from the BookingViewModel that the host activity keeps, and turns each tap into a
 * call on that activity's presenter, so it never changes the cart itself. Views are bound by
 * ButterKnife in onCreateView and released in onDestroyView. The model is drawn either when the
 * activity pushes it or, if it arrived first, once the views exist. Trip lines go through a
 * RecyclerView adapter whose listener calls come back here, while gift lines are inflated by hand
 * into a plain group. The gift and trip-search screens are started for a result, and their answers
 * add a gift or reload the cart.
 */
package com.velnolor.idvroom.ui.booking;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.customui.EcoAmountView;
import com.velnolor.idvroom.data.remote.idvroom.models.Cart;
import com.velnolor.idvroom.data.remote.idvroom.models.CartLine;
import com.velnolor.idvroom.data.remote.idvroom.models.Gift;
import com.velnolor.idvroom.data.remote.idvroom.models.Wallet;
import com.velnolor.idvroom.data.remote.tripsearch.models.TripInstance;
import com.velnolor.idvroom.ui.BaseFragment;
import com.velnolor.idvroom.ui.InfoDialog;
import com.velnolor.idvroom.ui.gooddeals.GiftDetailsFragment;
import com.velnolor.idvroom.ui.gooddeals.MyGiftsActivity;
import com.velnolor.idvroom.ui.search.SimpleSearchTripActivity;

import java.util.List;

import org.parceler.Parcels;

/**
 * The cart step of BookingActivity: the trips and gifts in the cart, the totals, the choice
 * between card and wallet, and the terms to accept before going on. Every action goes to the
 * activity's presenter.
 */
public class PaymentMethodFragment extends BaseFragment implements BookingListAdapter.BookingItemListener {

    /**
     * The two codes must differ so that onActivityResult can tell a gift pick from a trip search.
     */
    private static final int REQUEST_ADD_GIFT = 0x00B1;
    private static final int REQUEST_SEARCH_TRIP = 0x00B2;

    @BindView(R.id.cartViewGroup)
    ViewGroup cartViewGroup;
    @BindView(R.id.emptyViewGroup)
    ViewGroup emptyViewGroup;
    @BindView(R.id.totalView)
    EcoAmountView totalView;
    @BindView(R.id.feesTotalViewGroup)
    ViewGroup feesTotalViewGroup;
    @BindView(R.id.feesTotalView)
    TextView feesTotalView;
    @BindView(R.id.feesTotalInfoView)
    TextView feesTotalInfoView;
    @BindView(R.id.taxTotalViewGroup)
    ViewGroup taxTotalViewGroup;
    @BindView(R.id.taxTotalView)
    TextView taxTotalView;
    @BindView(R.id.paymentMethodCardRadio)
    RadioButton paymentMethodCardRadio;
    @BindView(R.id.paymentMethodWalletRadio)
    RadioButton paymentMethodWalletRadio;
    @BindView(R.id.paymentMethodWalletAmountView)
    TextView paymentMethodWalletAmountView;
    @BindView(R.id.paymentMethodCardLayout)
    View paymentMethodCardLayout;
    @BindView(R.id.paymentMethodWalletLayout)
    View paymentMethodWalletLayout;
    @BindView(R.id.cartLinesGiftViewGroup)
    ViewGroup cartLinesGiftViewGroup;
    @BindView(R.id.addGiftView)
    TextView addGiftView;
    @BindView(R.id.continueButton)
    Button continueButton;
    @BindView(R.id.cat_trip_cgu_confirmation_check_box)
    CheckBox cguCheckbox;
    @BindView(R.id.cat_trip_cgu_confirmation_tv_view)
    TextView cguTextView;
    @BindView(R.id.cartLinesTripRecyclerView)
    RecyclerView cartLinesTripRecyclerView;

    /**
     * The adapter is created once per fragment, so it outlives the views and is set on the new
     * RecyclerView each time onCreateView runs.
     */
    private final BookingListAdapter bookingListAdapter = new BookingListAdapter();
    /**
     * It is set in every onCreateView and used in onDestroyView to drop the bound views.
     */
    private Unbinder unbinder;

    /**
     * Tells the user that the cart already holds a gift, so no trip was added to it.
     */
    public static void showGiftAlertDialog(FragmentManager fragmentManager) {
        // The method is static so that any caller with a fragment manager can show the alert
        // without an instance of this fragment.
        InfoDialog.newInstance()
                .setTitle(R.string.cart_gift_alert_title)
                .setConfirmText(R.string.cart_gift_alert_button)
                .show(fragmentManager, "giftAlertDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_method, container, false);
        unbinder = ButterKnife.bind(this, view);
        getActivityComponent().inject(this);

        bookingListAdapter.setBookingItemListener(this);
        // Nested scrolling is turned off so that the trip list moves with the enclosing scroll
        // instead of scrolling on its own.
        cartLinesTripRecyclerView.setNestedScrollingEnabled(false);
        cartLinesTripRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        cartLinesTripRecyclerView.setAdapter(bookingListAdapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter may have answered before these views existed.
        BookingViewModel bookingViewModel = getBookingActivity().getBookingViewModel();
        // The model is null until the presenter has answered once. In that case the activity's
        // setBookingViewModel draws it later.
        if (bookingViewModel != null) {
            showBookingViewModel(bookingViewModel);
        }
    }

    /**
     * An empty cart (no trip line) shows only the empty view with its search button.
     */
    void showBookingViewModel(BookingViewModel bookingViewModel) {
        Cart cart = bookingViewModel.getCart();
        // A null cart also counts as empty, and the early return below keeps the totals from
        // reading it.
        boolean isEmpty = cart == null || cart.isEmpty();
        cartViewGroup.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        emptyViewGroup.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        if (isEmpty) {
            return;
        }

        // The adapter gets its lines from the pairs the presenter built, so no line is looked up
        // here.
        bookingListAdapter.setCartLines(bookingViewModel.getTripProductPairs());
        showGiftLines(bookingViewModel.getGiftProductPairs());

        totalView.setAmount(cart.total);
        // Fees and tax rows appear only for a positive amount. For example, feesTotal 0 hides its
        // row while its text is still set, and 1.5 shows it.
        feesTotalViewGroup.setVisibility(cart.feesTotal > 0 ? View.VISIBLE : View.GONE);
        feesTotalView.setText(getString(R.string.cart_fees_value, cart.feesTotal));
        taxTotalViewGroup.setVisibility(cart.taxTotal > 0 ? View.VISIBLE : View.GONE);
        taxTotalView.setText(getString(R.string.cart_tax_value, cart.taxTotal));

        // Both the radio and its layout follow the stored method, and a method that matches
        // neither leaves both unchecked. Taps never check a radio here; they ask the presenter,
        // and the next model checks it.
        paymentMethodCardRadio.setChecked(Cart.CARD == cart.paymentMethod);
        paymentMethodCardLayout.setSelected(Cart.CARD == cart.paymentMethod);
        paymentMethodWalletRadio.setChecked(Cart.WALLET == cart.paymentMethod);
        paymentMethodWalletLayout.setSelected(Cart.WALLET == cart.paymentMethod);

        // The wallet is offered once its balance is known, with the wallet price when it is known
        // too.
        Wallet wallet = bookingViewModel.getWallet();
        paymentMethodWalletLayout.setVisibility(wallet != null ? View.VISIBLE : View.GONE);
        if (wallet != null) {
            // Double.MAX_VALUE marks a wallet total that is not known, so only the balance is
            // shown in that case.
            if (bookingViewModel.getCartTotalByWallet() != Double.MAX_VALUE) {
                paymentMethodWalletAmountView.setText(getString(R.string.cart_paymentMethod_wallet_amount,
                        wallet.getAmount(), bookingViewModel.getCartTotalByWallet()));
            } else {
                paymentMethodWalletAmountView.setText(getString(R.string.cart_paymentMethod_wallet_balance,
                        wallet.getAmount()));
            }
        }
    }

    private void showGiftLines(List<Pair<CartLine, Gift>> giftProductPairs) {
        // The group is emptied first because every model redraws all gift lines, and they would
        // otherwise pile up.
        cartLinesGiftViewGroup.removeAllViews();
        for (Pair<CartLine, Gift> giftProductPair : giftProductPairs) {
            // The line is final so that the click listener below can capture it.
            final CartLine cartLine = giftProductPair.first;
            View giftView = LayoutInflater.from(requireContext())
                    .inflate(R.layout.list_item_cart_gift, cartLinesGiftViewGroup, false);
            ((TextView) giftView.findViewById(R.id.giftTextView))
                    .setText(getString(R.string.cart_gift_line, cartLine.product.amount));
            giftView.findViewById(R.id.deleteGiftView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPresenter().deleteCartLine(cartLine.id);
                }
            });
            cartLinesGiftViewGroup.addView(giftView);
        }
        // With no gifts the group is hidden, even though removeAllViews already left it empty.
        cartLinesGiftViewGroup.setVisibility(giftProductPairs.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.paymentMethodCardImageView, R.id.paymentMethodCardLabelView})
    void onCardViewClicked(View view) {
        // The only effect is a presenter request; the radio changes when the updated model comes
        // back.
        getPresenter().updateCartPaymentMethod(Cart.CARD);
    }

    @OnClick({R.id.paymentMethodWalletImageView, R.id.paymentMethodWalletLabelView, R.id.paymentMethodWalletAmountView})
    void onWalletViewClicked(View view) {
        getPresenter().updateCartPaymentMethod(Cart.WALLET);
    }

    @OnClick(R.id.feesTotalImageView)
    void onFeesInfoClicked(View view) {
        // Each tap flips the info text between shown and hidden.
        feesTotalInfoView.setVisibility(feesTotalInfoView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.addGiftView)
    void onAddGiftViewClicked() {
        startActivityForResult(MyGiftsActivity.getStartIntent(requireContext()), REQUEST_ADD_GIFT);
    }

    /**
     * The terms must be accepted before the order goes on to payment.
     */
    @OnClick(R.id.continueButton)
    void onConfirmButtonClicked() {
        // With the terms unchecked, only an error is shown and the presenter is not called.
        if (!cguCheckbox.isChecked()) {
            showError(R.string.cart_cgu_error);
        } else {
            getPresenter().validPaymentMethod();
        }
    }

    @OnClick(R.id.searchTripButton)
    void onSearchTripButtonClicked() {
        startActivityForResult(new SimpleSearchTripActivity.Builder(requireContext()).build(), REQUEST_SEARCH_TRIP);
    }

    @Override
    public void onChangeSeatClicked(final CartLine cartLine, TripInstance tripInstance) {
        SeatsDialog seatsDialog = SeatsDialog.newInstance();
        // The dialog's choice is bounded by the trip's free seats.
        seatsDialog.setAvailableSeats(tripInstance.availableSeats);
        seatsDialog.setConfirmListener(new SeatsDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int numSeats) {
                // Only the chosen count is sent, and the presenter applies it to the line with
                // this id.
                getPresenter().changeSeatCount(cartLine.id, numSeats);
            }
        });
        seatsDialog.show(requireFragmentManager(), "SeatsDialog");
    }

    @Override
    public void onDeleteBookingClicked(String cartLineId) {
        getPresenter().deleteCartLine(cartLineId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gift screen's own result code adds a gift, so RESULT_OK or a cancel from that
        // screen adds nothing. The trip-search branch below reloads for any result code, including
        // a cancel.
        if (requestCode == REQUEST_ADD_GIFT && resultCode == GiftDetailsFragment.RESULT_GIFT_TO_ADD && data != null) {
            Gift gift = Parcels.unwrap(data.getParcelableExtra(GiftDetailsFragment.RESULT_DATA_GIFT_TO_ADD));
            getPresenter().addGift(gift.id);
        } else if (requestCode == REQUEST_SEARCH_TRIP) {
            // Trips booked from that search went into the same stored cart.
            getBookingActivity().reloadCart();
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super clears the ButterKnife references while the view is being
        // destroyed.
        unbinder.unbind();
        super.onDestroyView();
    }

    private BookingActivity getBookingActivity() {
        // requireActivity throws once the fragment is detached, and the cast requires a
        // BookingActivity host.
        return (BookingActivity) requireActivity();
    }

    private BookingPresenter getPresenter() {
        // Fragment and activity drive the same presenter, so every call here updates the model
        // that the activity then pushes back.
        return getBookingActivity().getPresenter();
    }
}
