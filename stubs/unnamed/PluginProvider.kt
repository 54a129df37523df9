// Stand-in for the novel reader host's plugin provider.
package unnamed

abstract class PluginProvider {
    abstract fun plugin(): Plugin
}
