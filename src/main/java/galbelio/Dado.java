package galbelio;

import java.io.Serializable;
import java.util.Random;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Dado de seis caras. Vale 0 hasta la primera tirada.
 */
@Entity
public class Dado implements Serializable {

    private static final Random aleatorio = new Random();

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    private int valorCara;

    /**
     * Tira el dado: una cara de 1 a 6.
     */
    public void tirar() {
        valorCara = aleatorio.nextInt(6) + 1;
    }

    public int getValorCara() {
        return valorCara;
    }
}
