package gal.xunta.arcamino.data.base

/**
 * Abstract base class that gives every data source SafeApiCall's members.
 */
abstract class BaseDataSource : SafeApiCall
