/*
 * Placeholder track of a given type: index -1, empty name and languages, unsupported, never
 * selected.
 */
package unnamed

class UnknownTrack(override val type: TrackType) :
    Track(-1, null, null, "", null, emptyList(), null, TrackSupport.NOT_SUPPORTED, false)
