/*
 * Codes are explicit and equal the ordinals today, 0 to 18. Stored rows rely on the code, so each
 * code must stay unique and unchanged.
 */
package unnamed

/** Video aspect-ratio modes; the settings row stores [code]. */
enum class SurfaceType(val code: Int) {
    SURFACE_AUTO(0),
    SURFACE_FILL(1),
    SURFACE_FIT_HORIZONTAL(2),
    SURFACE_FIT_VERTICAL(3),
    SURFACE_16_9(4),
    SURFACE_16_10(5),
    SURFACE_14_9(6),
    SURFACE_14_10(7),
    SURFACE_11_8(8),
    SURFACE_4_3(9),
    SURFACE_21_9(10),
    SURFACE_235_100(11),
    SURFACE_239_100(12),
    SURFACE_276_100(13),
    SURFACE_2414_1000(14),
    SURFACE_3_2(15),
    SURFACE_5_4(16),
    SURFACE_1_1(17),
    SURFACE_2_1(18),
}
