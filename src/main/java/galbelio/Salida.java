package galbelio;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.swing.JOptionPane;

@Entity
public class Salida extends Casilla implements Serializable {

    /**
     * Amount credited both by pasa and by accion.
     */
    private float premio;

    /**
     * Establece los datos miembros de la INSTANCIA CONCRETA de SALIDA a sus
     * valores por defecto
     */
    public Salida() {
        super();
    }

    /**
     * Crea la INSTANCIA CONCRETA de SALIDA con los valores que vienen dados por
     * parametro
     *
     * @param id
     * @param des
     * @param premio
     */
    public Salida(int id, String des, int px, int py, float premio) {
        super(id, des, px, py);
        setPremio(premio);
    }

    /**
     * Cobra el jugador el premio por pasar por la casilla de salida de las
     * casillas de salida
     *
     * @param j
     */
    @Override
    public void pasa(Jugador j) {
        System.out.println(j.getNombre() + " PASO POR LA SALIDA, COBRAS +" + getPremio());
        String mens = "PASO POR LA SALIDA, COBRAS " + getPremio()+" €";
        String tit = "PASO POR LA SALIDA";
        JOptionPane.showMessageDialog(null,  mens, tit, JOptionPane.INFORMATION_MESSAGE);
        j.ingreso(getPremio());
    }

    @Override
    public void accion(Tablero t) {
        //se debe cobrar al caer
        System.out.println(t.getJugadorActual().getNombre() + " ha caido en la casilla numero " + super.getNum() + ", "
                + super.getDescripcion());
        System.out.println("PASO POR LA SALIDA, COBRAS +" + getPremio());
        String mens = "PASO POR LA SALIDA, COBRAS " + getPremio()+" €";
        String tit = "SALIDA";
        JOptionPane.showMessageDialog(null,  mens, tit, JOptionPane.INFORMATION_MESSAGE);
        t.getJugadorActual().ingreso(getPremio());
    }

    public float getPremio() {
        return premio;
    }

    public void setPremio(float premio) {
        this.premio = premio;
    }

}
