package unnamed

/** Key input of a web view (KeyActionHandler). */
interface InputHandler
