package cmt.chinaway.com.lite.module.verification.fragment;

import cmt.chinaway.com.lite.module.verification.upload.CardInfo;

import app.functional.Provider;

/**
 * Passes the wrapped CardInfo to CardInfoFragment.access$2900 and then returns it. This repeats on
 * every get() call.
 */
public final class CardInfoSupplier implements Provider {
    public final CardInfo cardInfo;

    public CardInfoSupplier(CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    public final Object get() {
        CardInfo cardInfo = this.cardInfo;
        CardInfoFragment.access$2900(cardInfo);
        return cardInfo;
    }
}
