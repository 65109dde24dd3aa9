package gal.xunta.arcamino.view.common.models

/**
 * Something a view reports to its listener, for putting in sealed classes.
 */
interface Action
