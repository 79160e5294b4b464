package galbelio;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.swing.JOptionPane;

/**
 * Carta de ingreso de dinero.
 */
@Entity
public class CartaIngreso extends Baraja implements Serializable{
    /**
    atributo que almacena el identificador unico en el sistema persistente
    */
    @Id
    @GeneratedValue(strategy=GenerationType.AUTO)
    private Long id;
	/**
	 * Amount credited to the current player; float concatenation shows it with a decimal, e.g. 50
	 * appears as "COBRAS 50.0 €".
	 */
	private float dinero;
	private int tipoCarta;
	private String etiqueta;
	
    /**
     * Construtor sin argumentos
     */
    public CartaIngreso(){} //pesistence necesita vacio
	
    /**
     * Guarda los valores necesarios
     * @param Etiqueta el mensaje.
     * @param dinero la cantidad.
     * @param tipo el tipo de carta, suerte o comunidad.
     */
    public CartaIngreso(String Etiqueta, float dinero, int tipo){
		this.etiqueta = Etiqueta;
		this.dinero = dinero;
		this.tipoCarta = tipo;
	}

    /**
     * Muestra la accion en pantalla e ingresa la cantidad
     * @param t
     */
        @Override
	public void aplicaAccion(Tablero t) {
            String mens, tit;
            // 2 selects the community header; every other value is shown as chance.
            if(tipoCarta == 2) mens = "CARTA COMUNIDAD\n\n"+getEtiqueta()+
                    "\nCOBRAS "+dinero+" €";
            else mens = "CARTA SUERTE\n\n"+getEtiqueta()+"\nCOBRAS "+dinero+" €";
            tit = t.getJugadorActual().getNombre();
            // showMessageDialog blocks until dismissed, so the money is credited only after the
            // player closes the message.
            JOptionPane.showMessageDialog(null,mens,tit, 
                                                JOptionPane.INFORMATION_MESSAGE);
            t.getJugadorActual().ingreso(dinero);
	}

    @Override
    /**
     * @return el tipo de carta
     */
    public int getTipoCarta(){
        return tipoCarta;
    }

    @Override
    /**
     * @return la etiqueta de la carta
     */
    public String getEtiqueta(){
        return etiqueta;
    }

    @Override
    public boolean isLibre() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void aplicaAccion(Jugador j) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
       public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Hash depends only on id, so it is 0 until the id is assigned and changes once persisted;
     * keep unsaved cards out of hash-based collections.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof CartaIngreso)) {
            return false;
        }
        CartaIngreso other = (CartaIngreso) object;
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        String res = "CartaIngreso(" + this.id + ")";
        return res;
    }

}
