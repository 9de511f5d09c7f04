package push

/**
 * The custom push render and re-render callback the application registers with WebEngage. The
 * WebEngage stand-in delivers no pushes, so it is never asked to render one.
 */
class CustomGroupViewModel
