package unnamed

/** The managers a portal JS object can be given; the jobs that use one fill it in. */
interface NetworkManager
