/*
 * Builds a key that ties a narrower element type E to a base key. isKeyOf accepts either this key
 * or the stored base key, and tryCast turns an element into E through the function given at
 * construction.
 */
package coroutine.context;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractContextKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
    private final CoroutineContext.Key<?> baseKey;
    private final Function1<CoroutineContext.Element, E> safeCast;

    public AbstractContextKey(CoroutineContext.Key<B> baseKey, Function1<? super CoroutineContext.Element, ? extends E> safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
        this.safeCast = (Function1<CoroutineContext.Element, E>) safeCast;
        // Nested keys resolve to the outermost base key
        this.baseKey = baseKey instanceof AbstractContextKey ? ((AbstractContextKey<?, ?>) baseKey).baseKey : baseKey;
    }

    public final boolean isKeyOf(CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Example: if K1 has base B and K2 is built with base K1, K2 stores B. So K2.isKeyOf(B)
        // and K2.isKeyOf(K2) are true, but K2.isKeyOf(K1) is false.
        return key == this || this.baseKey == key;
    }

    public final E tryCast(CoroutineContext.Element element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return this.safeCast.invoke(element);
    }
}
