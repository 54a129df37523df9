/* Marker for types ReflectiveFactory may build through their no-arg constructor. */
package unnamed

interface Creatable
