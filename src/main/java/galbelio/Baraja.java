package galbelio;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;

/**
 * Carta de la baraja. Cada tipo de carta guarda su propio identificador y su propia tabla.
 */
@Entity
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public abstract class Baraja implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;

    /**
     * Aplica la carta al jugador actual del tablero.
     * @param t el tablero
     */
    public abstract void aplicaAccion(Tablero t);

    /**
     * @return el tipo de carta: 1 suerte, 2 comunidad.
     */
    public abstract int getTipoCarta();

    /**
     * @return el texto de la carta
     */
    public abstract String getEtiqueta();

    /**
     * @return si la carta puede salir del montón
     */
    public abstract boolean isLibre();
}
