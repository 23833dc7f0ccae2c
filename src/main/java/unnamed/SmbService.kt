package unnamed

/** The SMB side of the portal's STB API: the JS objects are handed it (SmbBrowser). */
interface SmbService
