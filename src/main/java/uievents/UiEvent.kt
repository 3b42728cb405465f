package uievents

/** An event of the browser's UI, handed to the view's UI event listener. */
interface UiEvent
