package fr.pcsoft.wdjava.framework.ihm;

/**
 * Runnable appelant le PC code 1122 du ChampZR parent.
 */
class PCodeRunnable implements Runnable {

   /**
    * ChampZR parent
    */
   final ChampZR champZR;

   /**
    * Constructeur
    * @param pChampZR Le ChampZR parent.
    */
   PCodeRunnable(ChampZR pChampZR){
      champZR = pChampZR;
   }

   @Override
   public void run() {
      champZR.appelPCode(1122);
   }
}
