/*
 * Packs many unrelated one-argument functions into one class: the variant fixed at construction
 * picks a branch, and invoke casts its argument to the type that branch expects, so a mismatched
 * argument throws ClassCastException. Branches cover context unwrapping, character tests,
 * serializer registration and navigation lookups, and share no state beyond the variant. Any
 * variant without its own branch, including 2, 3 and anything above 28, falls to the last branch.
 * That branch treats the argument as a View and reads the NavController under
 * nav_controller_view_tag, accepting a WeakReference, which gives null once cleared, or a
 * NavController stored directly.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.datastore.core.CorruptionException
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.R
import androidx.sqlite.SQLiteConnection
import java.lang.ref.WeakReference
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

class SwitchFunction(val variant: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (variant) {

        // Unwraps one level only, so a wrapper around another wrapper returns the inner wrapper,
        // and a plain Context gives null; variant 21 is identical.
        0 -> (p1 as Context).let {
            if (it is ContextWrapper) it.baseContext else null
        }

        // The lambda ends in an assignment, so this variant returns Unit after setting both flags.
        1 -> (p1 as wu2).let { json ->
            json.b = true
            json.c = true
        }

        // Branches 2 and 3 (app_updates queries) moved to AppUpdateDao.

        4 -> (p1 as sp0).let { element ->
            when (element) {
                is wp0 -> element
                else -> null
            }
        }

        // The exception is logged at warning level and swallowed, and ye1.S is returned in its
        // place.
        5 -> (p1 as CorruptionException).let { exception ->
            Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", exception)
            ye1.S
        }

        // The argument is only cast, never read.
        6 -> (p1 as ss0).let { wy1.a() }

        // Variants 7 to 12 are single-character predicates: 7 and 8 match '-', 9 matches 'T' in
        // either case, 10 and 11 match ':', and 12 matches only ASCII digits, so an Arabic-Indic
        // digit returns false.
        7 -> (p1 as Char).let { char -> char == '-' }

        8 -> (p1 as Char).let { c -> c == '-' }

        9 -> (p1 as Char).let { c -> c == 'T' || c == 't' }

        10 -> (p1 as Char).let { c -> c == ':' }

        11 -> (p1 as Char).let { c -> c == ':' }

        12 -> (p1 as Char).let { c -> c in '0'..'9' }

        // Adds five named entries to the builder in a fixed order, each with its own t9 argument
        // wrapped by mv2, and returns Unit.
        13 -> (p1 as xc0).let { builder ->
            val descriptor = t9(25).let { factory ->
                mv2(factory)
            }
            xc0.a(builder, "JsonPrimitive", descriptor)
            xc0.a(
                builder,
                "JsonNull",
                t9(26).let { factory ->
                    mv2(factory)
                },
            )
            xc0.a(
                builder,
                "JsonLiteral",
                t9(27).let { factory ->
                    mv2(factory)
                },
            )
            xc0.a(
                builder,
                "JsonObject",
                t9(28).let { factory ->
                    mv2(factory)
                },
            )
            xc0.a(
                builder,
                "JsonArray",
                t9(29).let { factory ->
                    mv2(factory)
                },
            )
            Unit
        }

        // The key must be a String and the value an hv2, or the cast throws; the result is the key
        // as written by xs5.a, a colon, then the element's toString.
        14 -> (p1 as Map.Entry<*, *>).let { entry ->
            val key = entry.key as String
            val element = entry.value as hv2
            StringBuilder().let { sb ->
                xs5.a(sb, key)
                sb.append(':')
                sb.append(element).toString()
            }
        }

        15 -> (p1 as wu2).let { json ->
            ld(6).let { module ->
                val kClass = BaseAction::class
                // Three subclasses are registered under the BaseAction base class.
                val pairs = arrayListOf<Pair<KClass<*>, KSerializer<*>>>(
                    Pair(ApplicationAction::class, ApplicationAction.Serializer),
                    Pair(ButtonAction::class, ButtonActionSerializer),
                    Pair(KeyEventDataType::class, KeyEventSerializer),
                )
                // Each pair is checked against two maps keyed by the base class, subclass to
                // serializer and serial name to serializer; getOrPut creates each inner map on
                // first use.
                for ((subClass, concrete) in pairs) {
                    val name = concrete.descriptor.serialName
                    val serializersForHierarchy =
                        (module.s as HashMap<Any?, Any?>).getOrPut(kClass) { HashMap<Any?, Any?>() } as MutableMap<Any?, Any?>
                    val serialNameToConcrete =
                        (module.L as HashMap<Any?, Any?>).getOrPut(kClass) { HashMap<Any?, Any?>() } as MutableMap<Any?, Any?>
                    val previousSerializer = serializersForHierarchy[subClass]
                    // Re-registering a subclass with an equal serializer passes; a different
                    // serializer throws.
                    if (previousSerializer != null && previousSerializer != concrete) {
                        throw eq2("Serializer for $subClass already registered in the scope of $kClass", 1)
                    }
                    val oldClass = serialNameToConcrete[name]
                    // oldClass holds a serializer, so the search looks for the subclass mapped to
                    // that same instance to name it in the message; if none is found, the name has
                    // no class and IllegalStateException is thrown.
                    if (oldClass != null && oldClass != concrete) {
                        val oldSerializer = serializersForHierarchy.entries.find {
                            it.value === oldClass }?.key
                        if (oldSerializer != null) {
                            throw IllegalArgumentException("Multiple polymorphic serializers in a scope of '$kClass' have the same serial name '$name': $concrete for '$subClass' and $oldClass for '$oldSerializer'")
                        }
                        throw IllegalStateException(
                            "Name $name is registered in the module but no Kotlin class is associated with it.",
                        )
                    }
                    // Writes happen only after both checks, but earlier pairs stay written if a
                    // later pair throws.
                    serializersForHierarchy[subClass] = concrete
                    serialNameToConcrete[name] = concrete
                }
                // The flag object receives a new ld built from five of the module's maps.
                json.d = ld(
                    module.k as HashMap<*, *>,
                    module.s as HashMap<*, *>,
                    module.v as HashMap<*, *>,
                    module.L as HashMap<*, *>,
                    module.M as HashMap<*, *>,
                )
            }
        }

        // Yields the parent only when it is itself a KeyValueNode, otherwise null.
        16 -> (p1 as KeyValueNode).let { node -> node.parent.let { parent ->
            if (parent is KeyValueNode) {
                parent
            }
            else {
                null
            }
        } }

        // A node with key "a" and value 1 gives "a=1".
        17 -> (p1 as KeyValueNode).let { node -> "${node.key}=${node.value}" }

        // Only DefaultKeyActionHandler works here; other implementations throw on the cast.
        18 -> (p1 as KeyActionHandler).let { handler ->
            (handler as DefaultKeyActionHandler).handleAction(ButtonAction.BTN_OK)
            Unit
        }

        // Null for a relative URI, which has no scheme.
        19 -> (p1 as Uri).let { it.scheme }

        20 -> (p1 as ss0).let { extras -> uq3(p86.o(extras)) }

        21 -> (p1 as Context).let {
            if (it is ContextWrapper) it.baseContext else null
        }

        // Climbs only out of a start destination: if graph G starts at B, B gives G, while a
        // non-start sibling gives null; variant 23 is identical.
        22 -> (p1 as NavDestination).let { destination ->
            val parent = destination.parent
            if (parent != null && parent.startDestinationId == destination.id)
                parent
            else
                null
        }

        23 -> (p1 as NavDestination).let { destination ->
            val parent = destination.parent
            if (parent != null && parent.startDestinationId == destination.id)
                parent
            else
                null
        }

        24 -> (p1 as NavDestination).let { destination -> destination.id }

        // The argument is cast but ignored.
        25 -> (p1 as ss0).let { er3() }

        // Null at the root graph.
        26 -> (p1 as NavDestination).let { destination -> destination.parent }

        // A graph resolves to its start node, which findNode may not find; any non-graph
        // destination gives null.
        27 -> (p1 as NavDestination).let { destination -> if
                (destination is NavGraph) destination.findNode(destination.startDestinationId)
            else
                null }

        // The top of a hierarchy usually has a non-View parent, so this gives null there.
        28 -> (p1 as View).let { view -> if
                (view.parent is View) view.parent as View else null }

        else -> (p1 as View).let { navHostCandidate ->
            when (val tag = navHostCandidate.getTag(R.id.nav_controller_view_tag)) {
                is WeakReference<*> -> tag.get() as NavController?
                is NavController -> tag
                else -> null
            }
        }
    }
}
