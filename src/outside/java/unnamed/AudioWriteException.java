/*
 * Carries a failed write's numeric code and whether the caller may retry; the message puts a fixed
 * prefix before the code.
 */
package unnamed;

public final class AudioWriteException extends Exception
{
	public final boolean isRecoverable;
	
	public final int errorCode;
	
	public AudioWriteException(final int errorCode, final boolean isRecoverable) {
		super(TextConcat.prefixedCode(errorCode, "AudioOutput write failed: "));
		this.isRecoverable = isRecoverable;
		this.errorCode = errorCode;
	}
}
