/*
 * Builds a fresh ContextArgs on each get call by pulling one value from each of three injected
 * providers: a Context, a String and an Integer, in that order.
 */
package app.events;

import android.content.Context;

import app.di.Provider;

public final class ContextArgsFactory implements Provider<ContextArgs>
{
    public final Provider<Context> contextProvider;
    public final Provider<String> stringProvider;
    public final Provider<Integer> integerProvider;
    
    public ContextArgsFactory(final Provider<Context> contextProvider, final Provider<String> stringProvider, final Provider<Integer> integerProvider) {
        this.contextProvider = contextProvider;
        this.stringProvider = stringProvider;
        this.integerProvider = integerProvider;
    }
    
    @Override
    public ContextArgs get() {
        // Unboxing the Integer throws NullPointerException if its provider returns null.
        return new ContextArgs(this.contextProvider.get(), this.stringProvider.get(), (int)this.integerProvider.get());
    }
}
