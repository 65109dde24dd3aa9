package gal.xunta.arcamino.view.arplus.ar.exceptions

/**
 * Excepción a lanzar cuando no se dan los permisos pedidos.
 */
class PermissionException : Exception()
