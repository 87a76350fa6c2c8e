/*
 * Checks the coroutine.context classes against Kotlin's CoroutineContext rules using two keys:
 * BASE, a plain key, and SPECIAL, a polymorphic key that names BASE as its base and narrows
 * elements with a cast function. Base elements are keyed by whatever key they are built with,
 * while Special always uses SPECIAL, so the tests can tell lookups by exact key apart from lookups
 * through a base key.
 */
package coroutine.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;

/** The coroutine.context classes. */
public class ContextTest {

    static final CoroutineContext.Key<Base> BASE = new CoroutineContext.Key<Base>() {
    };
    /**
     * The function is what tryCast returns: the element itself when it is a Special, null for any
     * other element.
     */
    static final AbstractContextKey<Base, Special> SPECIAL =
            new AbstractContextKey<Base, Special>(BASE, element -> element instanceof Special ? (Special) element : null) {
            };

    static class Base extends AbstractContextElement {
        Base(CoroutineContext.Key<?> key) {
            super(key);
        }
    }

    static class Special extends Base {
        Special() {
            super(SPECIAL);
        }
    }

    @Test
    public void emptyContextHoldsNothing() {
        EmptyContext empty = EmptyContext.INSTANCE;
        Base element = new Base(BASE);
        // Folding an empty context never calls the function, so the initial value comes back
        // unchanged.
        assertEquals("start", empty.fold("start", (acc, e) -> acc + e));
        assertNull(empty.get(BASE));
        assertSame(empty, empty.minusKey(BASE));
        assertSame(element, empty.plus(element));
    }

    @Test
    public void elementIsFoundAndRemovedUnderItsKey() {
        Base element = new Base(BASE);
        assertSame(element, element.get(BASE));
        assertNull(element.get(SPECIAL));
        // Removing the element's own key leaves Kotlin's EmptyCoroutineContext, not this package's
        // EmptyContext.
        assertSame(EmptyCoroutineContext.INSTANCE, element.minusKey(BASE));
        // SPECIAL does not match a plain Base, so nothing is removed and the element itself comes
        // back.
        assertSame(element, element.minusKey(SPECIAL));
        assertEquals(Integer.valueOf(1), element.fold(0, (count, e) -> count + 1));
    }

    @Test
    public void keyAnswersToItselfAndItsOutermostBaseKey() {
        // nested uses SPECIAL as its base, and SPECIAL in turn uses BASE; the checks below show
        // that it answers to BASE, the outermost base, but not to SPECIAL, which lies between
        // them.
        AbstractContextKey<Special, Special> nested = new AbstractContextKey<Special, Special>(SPECIAL, e -> null) {
        };
        assertTrue(SPECIAL.isKeyOf(SPECIAL));
        assertTrue(SPECIAL.isKeyOf(BASE));
        assertTrue(nested.isKeyOf(BASE));
        assertFalse(nested.isKeyOf(SPECIAL));
        Special special = new Special();
        assertSame(special, SPECIAL.tryCast(special));
        assertNull(SPECIAL.tryCast(new Base(BASE)));
    }
}
