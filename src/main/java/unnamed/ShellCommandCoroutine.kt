package unnamed

import java.io.DataOutputStream
import timber.log.Timber

/**
 * Runs a shell command. If asRoot is true, runs using the root ("su").
 *
 * @param cmd The command to run.
 * @param asRoot If true, runs the command using root privileges.
 * @return boolean Returns true if the command executed successfully (exit code 0), false otherwise.
 */
internal suspend fun runShellCommand(cmd: String, asRoot: Boolean = false): Boolean {
    return try {
        val process: Process

        if (asRoot) {
            process = Runtime.getRuntime().exec("su")

            // The command and "exit" go to su's stdin; without "exit" the shell never ends and
            // waitFor blocks.
            DataOutputStream(process.outputStream).use { os ->
                os.writeBytes("$cmd\n")
                os.flush()

                os.writeBytes("exit\n")
                os.flush()
            }

        } else {
            process = Runtime.getRuntime().exec(cmd)
        }

        // Blocks the calling thread; nothing here suspends.
        process.waitFor()

        process.exitValue() == 0
    } catch (interrupt: InterruptedException) {
        Timber.e(interrupt)
        // Restores the interrupt flag cleared by the exception so callers can still see it.
        Thread.currentThread().interrupt()
        false
    } catch (exception: Exception) {
        Timber.e(exception)
        false
    }
}
