/*
 * Drives an HTTP response through a state machine. f() steps the sh2 state kept on the shared ug2
 * generator, fetches header and chunk buffers on demand and hands the non-empty buffers to
 * generator.k, so each call resumes where the previous one stopped. e() and d(Throwable) both
 * return the header buffer through generator.P and, once a step asked for output shutdown, call
 * generator.k.M(). They differ only in how the callback is told.
 */
package unnamed;

import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.util.concurrent.RejectedExecutionException;

public final class ResponseGenerator extends at2 {

	public final ug2 generator;

	public zi3 info;

	public ByteBuffer header;

	public boolean last;

	public ByteBuffer content;

	public boolean complete;

	/**
	 * Set by SHUTDOWN_OUT in f() and read by e() and d().
	 */
	public boolean shutdown;

	public p70 callback;

	public ResponseGenerator(ug2 generator) {

		super(true);

		this.generator = generator;
	}

	@Override
	public final boolean a() {

		return callback.a();
	}

	@Override
	public final void d(Throwable cause) {

		// header is cleared first, so the field no longer holds a buffer already passed to g.P.b.
		ByteBuffer h = header;

		header = null;

		ug2 g = generator;

		if (h != null) {

			g.P.b(h);
		}

		p70 cb = callback;

		d3 log = u0.M;

		// When cb.a() is true the callback fails on this thread and its exceptions are only
		// logged; otherwise it runs on executor g.s, falling back to this thread if the task is
		// rejected.
		if (cb.a()) {
			try {
				cb.c(cause);
			} catch (Exception cbEx) {
				((mr5) log).r(cbEx);
			}
		} else {
			try {
				g.s.execute(new w12(1, cb, cause));
			} catch (RejectedExecutionException ex) {
				((mr5) log).f(ex);
				cb.c(cause);
			}
		}

		if (shutdown) {
			g.k.M();
		}
	}

	@Override
	public final void e() {

		ByteBuffer h = header;

		header = null;

		ug2 g = generator;

		if (h != null) {

			g.P.b(h);
		}

		callback.y();

		if (shutdown) {

			g.k.M();
		}
	}

	@Override
	public final ys2 f() throws th1 {

		if (callback == null) {

			throw new IllegalStateException();
		}

		// The 12-byte chunk buffer is cached in generator.W by NEED_CHUNK, so later calls reuse
		// it.
		ByteBuffer chunk = generator.W;

		while (true) {

			sh2 httpGenerator = generator.R;

			qh2 result;

			// Advance the generator one step from its current state
			switch (httpGenerator.a) {

				case START: {

					if (info == null) {

						result = qh2.NEED_INFO;

						break;
					}

					dk2 version = info.e;

					if (version == null) {

						throw new az(500, "No version");
					}

					// e defaults to FALSE for HTTP/1.0 and TRUE for HTTP/1.1 only if still unset;
					// COMPLETING later turns TRUE into DONE and anything else into SHUTDOWN_OUT.
					if (version == dk2.HTTP_1_0) {

						if (httpGenerator.e == null) {

							httpGenerator.e = Boolean.FALSE;
						}

					} else if (version == dk2.HTTP_1_1) {

						if (httpGenerator.e == null) {

							httpGenerator.e = Boolean.TRUE;
						}

					} else {

						// Other versions get no response line or headers here
						httpGenerator.e = Boolean.FALSE;

						httpGenerator.b = vj2.EOF_CONTENT;

						if (o40.g(content)) {

							httpGenerator.c += (long) content.remaining();
						}

						httpGenerator.a = complete ? rh2.COMPLETING : rh2.COMMITTED;

						result = qh2.FLUSH;

						break;
					}

					if (header == null) {

						result = qh2.NEED_HEADER;

						break;
					}

					// The value from o40.e is given back to o40.f in finally, so that call happens
					// even when header building throws.
					int position = o40.e(header);

					try {

						sh2.d(info, header);

						int status = info.v;

						// Worked case: status 100 sets d, appends wj2.a and flushes in
						// COMPLETING_1XX, where the next f() call runs k() and returns DONE.
						// Status 101 sets d but builds a full header, as do 204 and 304.
						if (status >= 100 && status < 200) {

							httpGenerator.d = true;

							if (status != 101) {

								header.put(wj2.a);

								httpGenerator.a = rh2.COMPLETING_1XX;

								result = qh2.FLUSH;

								break;
							}

						} else if (status == 204 || status == 304) {

							httpGenerator.d = true;
						}

						httpGenerator.a(info, header, content, complete);

						int length = o40.j(content);

						if (length > 0) {

							httpGenerator.c += (long) length;

							if (httpGenerator.f() && !last) {

								httpGenerator.g(length, header);
							}
						}

						httpGenerator.a = complete ? rh2.COMPLETING : rh2.COMMITTED;

					} catch (Exception ex) {

						// An overflow is reported as 500 "Response header too large"; other
						// failures keep their own message.
						String message = ex instanceof BufferOverflowException
								? "Response header too large" : ex.getMessage();

						throw new az(500, message, ex);

					} finally {

						o40.f(position, header);
					}

					result = qh2.FLUSH;

					break;
				}

				case COMMITTED: {

					int length = o40.j(content);

					if (length > 0) {

						if (httpGenerator.f()) {

							if (chunk == null) {

								result = qh2.NEED_CHUNK;

								break;
							}

							o40.c(chunk);

							httpGenerator.g(length, chunk);

							o40.f(0, chunk);
						}

						httpGenerator.c += (long) length;
					}

					// Complete with no content gives CONTINUE, so this same call reaches
					// COMPLETING; with content it flushes first.
					if (complete) {

						httpGenerator.a = rh2.COMPLETING;

						result = length > 0 ? qh2.FLUSH : qh2.CONTINUE;

						break;
					}

					result = length > 0 ? qh2.FLUSH : qh2.DONE;

					break;
				}

				case COMPLETING:

					if (o40.g(content)) {

						mr5 discardLog = (mr5) sh2.h;

						if (discardLog.o()) {

							discardLog.e("discarding content in COMPLETING");
						}

						o40.b(content);
					}

					if (httpGenerator.f()) {

						if (chunk == null) {

							result = qh2.NEED_CHUNK;

							break;
						}

						// Terminating chunk
						o40.c(chunk);

						// The state stays COMPLETING with b set to UNKNOWN_CONTENT, so the next
						// call checks f() again before END.
						httpGenerator.g(0, chunk);

						o40.f(0, chunk);

						httpGenerator.b = vj2.UNKNOWN_CONTENT;

						result = qh2.FLUSH;

						break;
					}

					httpGenerator.a = rh2.END;

					result = Boolean.TRUE.equals(httpGenerator.e) ? qh2.DONE : qh2.SHUTDOWN_OUT;

					break;

				case END:

					if (o40.g(content)) {

						mr5 discardLog = (mr5) sh2.h;

						if (discardLog.o()) {

							discardLog.e("discarding content in COMPLETING");
						}

						o40.b(content);
					}

					result = qh2.DONE;

					break;

				case COMPLETING_1XX:

					httpGenerator.k();

					result = qh2.DONE;

					break;

				default:

					throw new IllegalStateException();
			}

			d3 log = ug2.a0;

			if (((mr5) log).o()) {

				((mr5) log).e(
						"{} generate: {} ({},{},{})@{}",
						this, result, o40.r(header), o40.r(content), complete, generator.R.a);
			}

			switch (result) {

				case NEED_HEADER:

					ug2 g = generator;

					// The header buffer size comes from g.N.e, and the loop retries the same
					// state.
					header = g.P.a(g.N.e, false);

					continue;

				case NEED_CHUNK:

					ug2 g1 = generator;

					chunk = g1.W = g1.P.a(12, false);

					continue;

				case FLUSH:

					// d is set for 1xx, 204 and 304, so those responses, like last, pass chunk and
					// content through o40.b before writing.
					if (last || generator.R.d) {

						o40.b(chunk);

						o40.b(content);
					}

					// Write only the buffers that hold something
					if (o40.g(header)) {

						if (o40.g(content)) {

							if (o40.g(chunk)) {

								// Every branch keeps the order header, chunk, content and passes
								// this to the write.
								ih1 k = generator.k;

								ByteBuffer[] byteBuffers = new ByteBuffer[]{header, chunk, content};

								((d1) k).y(this, byteBuffers);

							} else {

								ih1 k = generator.k;

								ByteBuffer[] byteBuffers = new ByteBuffer[]{header, content};

								((d1) k).y(this, byteBuffers);
							}

						} else {

							ih1 k = generator.k;

							ByteBuffer[] byteBuffers = new ByteBuffer[]{header};

							((d1) k).y(this, byteBuffers);
						}

					} else if (o40.g(chunk)) {

						if (o40.g(content)) {

							ih1 k = generator.k;

							ByteBuffer[] byteBuffers = new ByteBuffer[]{chunk, content};

							((d1) k).y(this, byteBuffers);

						} else {

							ih1 k = generator.k;

							ByteBuffer[] byteBuffers = new ByteBuffer[]{chunk};

							((d1) k).y(this, byteBuffers);
						}

					} else if (o40.g(content)) {

						ih1 k = generator.k;

						ByteBuffer[] byteBuffers = new ByteBuffer[]{content};

						((d1) k).y(this, byteBuffers);

					} else {

						y();
					}

					return ys2.SCHEDULED;

				case CONTINUE:

					continue;

				case SHUTDOWN_OUT:

					shutdown = true;

					continue;

				case DONE:

					return ys2.SUCCEEDED;

				case NEED_INFO:

					// Reached when info is still null at START.
					throw new th1("request lifecycle violation");

				default:

					throw new IllegalStateException("generateResponse=" + result);
			}
		}
	}

	@Override
	public final String toString() {

		return String.format(

				"", super.toString(), info, callback);
	}
}
