// An item listed by the remote HF server.
package fr.pcsoft.wdjava.framework.hf.rmi;

import java.io.Serializable;

public class RmiItem implements Serializable
{
}
