// What a FOR EACH walk goes over.
package fr.pcsoft.wdjava.framework.source;

public interface IterationSource
{
}
