package gal.xunta.arcamino.data.base

/**
 * Maps a list of elements
 */
class ListMapper<A, D>(private val mapper: Mapper<A, D>) :
    Mapper<List<A>, List<D>> {

    /**
     * Applies the element mapper to each item in order, so the output has the same length; empty
     * input gives an empty list.
     */
    override fun map(models: List<A>): List<D> {
        val dataModels = mutableListOf<D>()
        if (models.isNotEmpty()) {
            for (model in models) {
                dataModels.add(mapper.map(model))
            }
        }

        return dataModels
    }
}
