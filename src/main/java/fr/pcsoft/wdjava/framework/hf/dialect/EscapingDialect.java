// A dialect where the backslash is doubled in string literals.
package fr.pcsoft.wdjava.framework.hf.dialect;

public interface EscapingDialect
{
}
