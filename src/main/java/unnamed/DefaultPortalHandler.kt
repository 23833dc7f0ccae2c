package unnamed

class DefaultPortalHandler : PortalHandler
