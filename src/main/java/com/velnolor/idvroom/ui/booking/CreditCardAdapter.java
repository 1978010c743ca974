/*
 * Shows a list of saved payment cards, one of them selected at a time. For the selected card, the
 * user re-enters the hidden middle digits of the number and the CVV. The adapter holds the cards
 * and the selected index, and each bind resets the holder's inputs. Two text watchers per holder
 * check the entries; when both are complete, the holder writes the full number and CVV into the
 * bound card and hands it to the Listener, otherwise it hands null. Clicking a card's header or
 * radio button selects that card and rebinds every row.
 */
package com.velnolor.idvroom.ui.booking;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.data.remote.idvroom.models.CreditCard;
import com.velnolor.idvroom.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class CreditCardAdapter extends RecyclerView.Adapter<CreditCardAdapter.CreditCardViewHolder> {

    private final List<CreditCard> creditCards = new ArrayList<>();
    /**
     * Index of the row shown as selected. It starts at 0, so the first card is selected until told
     * otherwise.
     */
    private int selectedPosition = 0;
    /**
     * Receives the completed card or null. It may be unset, and each place that calls it checks
     * for null first.
     */
    private Listener listener;

    @Override
    public CreditCardViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_credit_card_payment, parent, false);
        return new CreditCardViewHolder(view);
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Copies the given cards into the adapter's own list, so later changes to the caller's list
     * are not seen. A null or empty list leaves the adapter empty.
     */
    void setCreditCards(List<? extends CreditCard> creditCards) {
        this.creditCards.clear();
        if (!ListUtils.isEmptyOrNull(creditCards)) {
            this.creditCards.addAll(creditCards);
        }
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row, which also clears the typed digits and CVV in each one.
     */
    void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Looks the card up with indexOf, so it matches by equals. A card not in the list gives -1,
     * and then no row is shown as selected.
     */
    void setSelected(CreditCard creditCard) {
        setSelectedPosition(creditCards.indexOf(creditCard));
    }

    @Override
    public int getItemCount() {
        return creditCards.size();
    }

    public CreditCard getItem(int position) {
        return creditCards.get(position);
    }

    @Override
    public void onBindViewHolder(final CreditCardViewHolder holder, final int position) {
        holder.setCreditCard(getItem(position), position == selectedPosition);
    }

    /**
     * Strips all spaces and puts a single space after the first two digits, so "1234 56" becomes
     * "12 3456". Inputs of two characters or fewer come back without spaces.
     */
    private static String handleCardNumber(String source) {
        final String cardNumber = source.replace(" ", "");
        return cardNumber.length() > 2 ? cardNumber.substring(0, 2) + " " + cardNumber.substring(2) : cardNumber.trim();
    }

    /**
     * Base watcher that leaves only afterTextChanged to implement.
     */
    private abstract class TextWatcherAfter implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Do nothing
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Do nothing
        }

    }

    class CreditCardViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.headerView)
        ViewGroup headerView;
        @BindView(R.id.radioView)
        RadioButton radioView;
        @BindView(R.id.cardTypeImageView)
        ImageView cardTypeImageView;
        @BindView(R.id.cardTypeTextView)
        TextView cardTypeTextView;
        @BindView(R.id.cardNumberTextView)
        TextView cardNumberTextView;
        @BindView(R.id.cardHolderNameTextView)
        TextView cardHolderNameTextView;
        @BindView(R.id.cardExpiryTextView)
        TextView cardExpiryTextView;
        @BindView(R.id.confirmCardViewGroup)
        ViewGroup confirmCardViewGroup;
        @BindView(R.id.numberFirstPartTextView)
        TextView numberFirstPartTextView;
        @BindView(R.id.numberLastPartTextView)
        TextView numberLastPartTextView;
        @BindView(R.id.numberCenterPartEditText)
        EditText numberCenterPartEditText;
        @BindView(R.id.cvvEditText)
        EditText cvvEditText;
        TextWatcher numberTextWatcher;
        TextWatcher cvvTextWatcher;
        /**
         * Set by the watchers. Both must be true for the card to count as complete, and each bind
         * resets them to false.
         */
        private boolean isNumberOk = false;
        private boolean isCvvOk = false;
        private CreditCard boundCard;

        CreditCardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setCreditCard(final CreditCard creditCard, boolean isSelected) {
            isNumberOk = false;
            isCvvOk = false;
            boundCard = creditCard;
            // Watchers are created once per holder, so they read the card bound now from
            // boundCard and pass it to checkIfCardIsOk.
            if (numberTextWatcher == null) {
                numberTextWatcher = new TextWatcherAfter() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        // The cursor and length are read before reformatting, so the cursor can be
                        // put back after setText moves it.
                        final int positionCursor = numberCenterPartEditText.getSelectionEnd();
                        int previousLength = numberCenterPartEditText.getText().length();
                        final String source = s.toString();
                        final String cardNumber = handleCardNumber(source);
                        int nowLength = cardNumber.length();
                        // The watcher is detached while the text is replaced, since setText would
                        // otherwise call it again from inside itself.
                        numberCenterPartEditText.removeTextChangedListener(this);
                        numberCenterPartEditText.setText(cardNumber);
                        numberCenterPartEditText.setSelection(numberCenterPartEditText.length());
                        numberCenterPartEditText.addTextChangedListener(this);
                        // The cursor goes back to its old place only when the text did not grow
                        // and that place is still inside it. After a typed digit, it stays at the
                        // end.
                        if (nowLength <= previousLength && positionCursor < nowLength) {
                            numberCenterPartEditText.setSelection(positionCursor);
                        }
                        // The middle part must hold exactly six digits. With a 16-character
                        // number, digits 0 to 5 show on the left, 12 to 15 on the right, and 6 to
                        // 11 are typed here.
                        isNumberOk = cardNumber.replace(" ", "").length() == 6;
                        checkIfCardIsOk(boundCard);
                    }
                };
                numberCenterPartEditText.addTextChangedListener(numberTextWatcher);
            }
            if (cvvTextWatcher == null) {
                cvvTextWatcher = new TextWatcherAfter() {

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The length filter set below caps this field at three characters, so this
                        // is true only when the field is full.
                        isCvvOk = s.toString().length() == 3;
                        checkIfCardIsOk(boundCard);
                    }

                };
                cvvEditText.addTextChangedListener(cvvTextWatcher);
            }
            // Any brand other than these two, after upper-casing, gets the third icon. The brand
            // must be non-null here.
            switch (creditCard.brand.toUpperCase()) {
                case "VISA":
                    cardTypeImageView.setImageResource(R.drawable.ic_credit_card_visa);
                    break;
                case "MASTERCARD":
                    cardTypeImageView.setImageResource(R.drawable.ic_credit_card_mastercard);
                    break;
                default:
                    cardTypeImageView.setImageResource(R.drawable.ic_credit_card_cb);
                    break;
            }
            cardTypeTextView.setText(creditCard.brand);
            cardNumberTextView.setText(creditCard.pan);
            cardHolderNameTextView.setText(creditCard.holder);
            cardExpiryTextView.setText(creditCard.getExpiryDate());
            // These substrings need pan to be at least 16 characters. For "1234567890123456", the
            // left shows "1234 56" and the right shows "3456".
            numberFirstPartTextView.setText(creditCard.pan.substring(0, 4) + " " + creditCard.pan.substring(4, 6));
            numberLastPartTextView.setText(creditCard.pan.substring(12, 16));
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(3);
            cvvEditText.setFilters(filters);
            radioView.setChecked(isSelected);
            confirmCardViewGroup.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            // The watchers are detached while the fields are cleared. Only the selected card
            // resets the completed card.
            numberCenterPartEditText.removeTextChangedListener(numberTextWatcher);
            cvvEditText.removeTextChangedListener(cvvTextWatcher);
            numberCenterPartEditText.setText(null);
            cvvEditText.setText(null);
            numberCenterPartEditText.addTextChangedListener(numberTextWatcher);
            cvvEditText.addTextChangedListener(cvvTextWatcher);
            // Binding the selected row withdraws any earlier completed card, since its inputs have
            // just been cleared.
            if (isSelected && listener != null) {
                listener.setCompletedCard(null);
            }
            if (isSelected) {
                numberCenterPartEditText.requestFocus();
            }
            final View.OnClickListener selectCardListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection goes through the adapter, which rebinds all rows and so clears
                    // this row's inputs.
                    CreditCardAdapter.this.setSelected(creditCard);
                }
            };
            radioView.setOnClickListener(selectCardListener);
            headerView.setOnClickListener(selectCardListener);
        }

        /**
         * Rebuilds the full number from the three parts with spaces removed, then writes it and
         * the CVV into the given card object itself before passing that card on. Incomplete input
         * passes null instead.
         */
        private void checkIfCardIsOk(CreditCard creditCard) {
            if (listener != null) {
                if (isNumberOk && isCvvOk) {
                    creditCard.pan = numberFirstPartTextView.getText().toString().replace(" ", "") +
                            numberCenterPartEditText.getText().toString().replace(" ", "") +
                            numberLastPartTextView.getText().toString().replace(" ", "");
                    creditCard.cvc = cvvEditText.getText().toString();
                    listener.setCompletedCard(creditCard);
                } else {
                    listener.setCompletedCard(null);
                }
            }
        }

    }

    /**
     * Callback for the card that is ready for payment, or null when none is.
     */
    public interface Listener {

        void setCompletedCard(CreditCard creditCard);
    }

}
