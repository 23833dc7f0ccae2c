/*
 * Runs a real smbd on loopback for tests, rooted in a temp directory it owns. The constructor
 * creates the runtime directories and `smb.conf`, starts smbd in the foreground and polls port 445
 * until it accepts a connection. `close` ends the process tree, waits for it and deletes the
 * directory. The `share` folder exists before smbd starts.
 */
package unnamed

import java.io.Closeable
import java.io.File
import java.net.InetSocketAddress
import java.net.Socket
import java.nio.file.Files

/**
 * Debian's Samba (smbd) serving the folder [share] as the guest share `media` on 127.0.0.1. It takes
 * port 445: jcifs-ng lists a host's shares over a pipe it always opens on that port.
 */
class LoopbackSamba : Closeable {
    /**
     * Every path smbd writes to lives under this directory, so `close` can remove it all with one
     * recursive delete.
     */
    private val dir: File = Files.createTempDirectory("samba").toFile()
    val share = File(dir, "share").apply { mkdirs() }
    private val process: Process

    init {
        // The config points each runtime directory of smbd here, so they are created before the
        // process starts.
        listOf("private", "lock", "state", "cache", "pid").forEach { File(dir, it).mkdirs() }
        val conf = File(dir, "smb.conf")
        conf.writeText(
            """
            [global]
            server role = standalone server
            interfaces = 127.0.0.1
            bind interfaces only = yes
            smb ports = 445
            disable netbios = yes
            map to guest = Bad User
            guest account = root
            private dir = $dir/private
            lock directory = $dir/lock
            state directory = $dir/state
            cache directory = $dir/cache
            pid directory = $dir/pid
            ncalrpc dir = $dir/state/ncalrpc
            log file = $dir/log
            load printers = no
            printcap name = /dev/null
            disable spoolss = yes
            [media]
            path = $share
            guest ok = yes
            read only = yes
            """.trimIndent()
        )
        // `--foreground` keeps smbd from detaching, so this `Process` stays the server itself and
        // `destroy` reaches it. Its merged output goes to the file `out`.
        process = ProcessBuilder("/usr/sbin/smbd", "--foreground", "-s", conf.path)
            .redirectErrorStream(true).redirectOutput(File(dir, "out")).start()
        // The loop polls every 100 ms for at most 20 s. If the port never opens, the constructor
        // still returns without throwing.
        val deadline = System.currentTimeMillis() + 20_000
        while (!listening() && System.currentTimeMillis() < deadline) Thread.sleep(100)
    }

    /**
     * One TCP connect with a 200 ms timeout. Any exception counts as not yet listening, and `use`
     * closes the probe socket.
     */
    private fun listening() = try {
        Socket().use { it.connect(InetSocketAddress("127.0.0.1", 445), 200) }
        true
    } catch (e: Exception) {
        false
    }

    override fun close() {
        // `Process.destroy` does not reach child processes, so descendants are destroyed first.
        // `waitFor` comes before the delete so nothing is still writing into the directory while
        // it is removed.
        process.descendants().forEach { it.destroy() }
        process.destroy()
        process.waitFor()
        dir.deleteRecursively()
    }
}
