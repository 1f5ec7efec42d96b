/*
 * Makes the protected completion methods of AbstractResolvableFuture public, so any code holding
 * the future can complete it with a value or an exception.
 */
package util.futures;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.concurrent.futures.AbstractResolvableFuture;

public final class ResultFuture<V> extends AbstractResolvableFuture<V> {
    @Override
    public boolean set(@Nullable V value) {
        return super.set(value);
    }

    @Override
    public boolean setException(@NonNull Throwable throwable) {
        return super.setException(throwable);
    }
}
