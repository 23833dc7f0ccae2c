/*
 * One Predicate class whose test is picked by an integer kind, so many small filters share one
 * type. Kind 1 builds a path from PathSource segments through a chain of other predicate kinds and
 * SwitchFunction mappers, joins it with "/", and compares its hash with the hash of the input
 * string. The remaining kinds check type, non-null, registration in ListenerRegistry, or defer to
 * a Jackson key-deserializer check.
 */
package unnamed;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.deser.std.StdKeyDeserializers;
import com.fasterxml.jackson.databind.introspect.AnnotatedAndMetadata;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class SwitchPredicate implements Predicate {
    public final int kind;

    public SwitchPredicate(int i) {
        this.kind = i;
    }

    /**
     * The PathSource argument is not used; this constructor only selects kind 1.
     */
    public SwitchPredicate(PathSource pathSource) {
        this.kind = 1;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                return MatchedItem.class.isInstance(obj);
            case 1: {
                String input = (String) obj;
                String joined = TextUtils.join("/", (List) Arrays.stream(PathSource.segments).filter(new SwitchPredicate(2)).map(new SwitchFunction(3)).map(new SwitchFunction(4)).map(new SwitchFunction(5)).filter(new SwitchPredicate(3)).collect(Collectors.toList()));
                Charset charset = StandardCharsets.UTF_8;
                // Both sides are encoded as UTF-8 before hashing, so the same text gives the same
                // bytes on each side.
                return AppFragment.hash(joined.getBytes(charset)).equals(AppFragment.hash(input.getBytes(charset)));
            }
            case 2:
                return Objects.nonNull((String) obj);
            case 3:
                return !((String) obj).startsWith("");
            case 4:
                return Objects.nonNull((OptionalEntry) obj);
            case 5:
                return ((String) obj) != null;
            case 6:
                return ((String) obj) != null;
            case 7: {
                ListenerEntry entry = (ListenerEntry) obj;
                RegistryHandle handle = ListenerRegistry.defaultHandle;
                boolean contains;
                // Reads the registry's current registered set under the ListenerRegistry class
                // lock.
                synchronized (ListenerRegistry.class) {
                    contains = ListenerRegistry.current.registered.contains(entry);
                }
                return contains;
            }
            case 8: {
                ListenerEntry entry = (ListenerEntry) obj;
                // Kind 8 accepts every entry.
                return true;
            }
            // Any kind not listed above, below 0 or above 8, uses this check.
            default:
                return StdKeyDeserializers.a((AnnotatedAndMetadata) obj);
        }
    }
}
