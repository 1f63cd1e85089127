package app.main.core.config

/**
 * The app's settings; the remote config replaces them at start-up.
 */
object AppConfig {
    /** Photos come from board sections, under [username] taken from the config's newUsername. */
    var sectionMode = false
    var username = ""
    /** The albums, one home tab each. */
    var album: List<String> = emptyList()
    /** Photos that one page of the board API holds. */
    var photoPerPage = 25
    /** Photos an album loads page by page before it stops asking for more. */
    var initPhotoCount = 50
}
