package unnamed;

import java.io.IOException;

import org.json.JSONException;

/**
 * Single-method contract that turns an input into an asynchronous result. It may throw I/O, JSON
 * and signal request, response or processing checked exceptions.
 */
public interface SignalFetcher {
    AsyncResult fetch(Object input) throws IOException, JSONException, SignalRequestException, SignalResponseException, SignalProcessingException;
}
