/*
 * Mutable layout state for the video: aspect mode, source size, visible size, the sarNum/sarDen
 * ratio, surface size and margins. Everything starts at 0, false or SURFACE_AUTO.
 */
package unnamed

class VideoState : PlayerStateHolder {
    var aspectRatio: SurfaceType = SurfaceType.SURFACE_AUTO
    var fullScreen = false
    var videoWidth = 0
    var videoHeight = 0
    var visibleWidth = 0
    var visibleHeight = 0
    var sarNum = 0
    var sarDen = 0
    var surfaceWidth = 0
    var surfaceHeight = 0
    var topMargin = 0
    var leftMargin = 0
}
