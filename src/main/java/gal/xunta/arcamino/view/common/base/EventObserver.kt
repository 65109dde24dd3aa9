package gal.xunta.arcamino.view.common.base

/**
 * Event observer. For putting in sealed classes.
 */
interface EventObserver
