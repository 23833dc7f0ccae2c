// Stand-in for LibVLC's VLCUtil (libvlc-all): see LibVLC.java.
package org.videolan.libvlc.util;

/** Stand-in for LibVLC's device checks: the machine's processor count; no CPU flags or clock. */
public class VLCUtil {
    public static class MachineSpecs {
        public boolean hasArmV6;
        public boolean hasArmV7;
        public boolean hasMips;
        public float bogoMIPS;
        public float frequency;
        public int processors;
    }

    public static MachineSpecs getMachineSpecs() {
        MachineSpecs specs = new MachineSpecs();
        // Only processors is set, so the flags stay false and bogoMIPS and frequency stay 0;
        // LibVLC fills them from /proc/cpuinfo.
        specs.processors = Runtime.getRuntime().availableProcessors();
        return specs;
    }
}
