package unnamed

interface PortalHandler
