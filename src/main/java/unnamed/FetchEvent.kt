package unnamed

import okhttp3.OkHttpClient

/** A client being configured for a profile, handed to the client hooks. */
class FetchEvent(val profile: ProfileEntity, val builder: OkHttpClient.Builder)
