package unnamed

class ProxyServer(val host: String?, val port: Int)
