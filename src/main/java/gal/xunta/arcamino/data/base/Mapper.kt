package gal.xunta.arcamino.data.base

/**
 * Mapper interface between two entities -> 'Entity' -> 'FromModel -> ToModel'
 */
interface Mapper<in FromModel, out ToModel> {
    /**
     * in/out variance lets a mapper from a supertype stand in where a subtype mapper is expected.
     */
    fun map(model: FromModel): ToModel
}
