/*
 * Provider that returns one CardInfo, fixed at construction, on every get() call, typed as Object
 * so callers must cast.
 */
package cmt.chinaway.com.lite.module.verification.fragment;

import cmt.chinaway.com.lite.module.verification.upload.CardInfo;

import app.functional.Provider;

/**
 * Returns the wrapped CardInfo on every get().
 */
public final class CardInfoSupplier implements Provider {
    public final CardInfo cardInfo;

    public CardInfoSupplier(CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    public final Object get() {
        return cardInfo;
    }
}
