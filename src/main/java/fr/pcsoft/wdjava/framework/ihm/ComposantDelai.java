package fr.pcsoft.wdjava.framework.ihm;

public interface ComposantDelai extends ScreenFileMapper {

   /**
    * Défini le délai associé au composant.
    *
    * @param pnDelai Le nouveau délai associé au composant.
    */
   void setDelai(int pnDelai);
}
