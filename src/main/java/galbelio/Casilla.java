package galbelio;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * Almacena lo comun a todos los tipo de casilla.
 */
@Entity
public class Casilla implements Serializable {

    /**
     * atributo que almacena el identificador unico en el sistema persistente
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "IDJugador")
    private Long id; 
    private int num;
    private String descripcion;
    private int x;
    private int y; 
    private boolean hipotecada;
    private float valorHipoteca;
    /**
     * A player may own many squares, and persist, merge and remove on a square leave its owner
     * Jugador as it is.
     */
    @SuppressWarnings("FieldMayBeFinal")
    @ManyToOne
    protected Jugador propietario;
    /**
     * Neutral defaults: no owner, not mortgaged, mortgage value 0 until a subclass sets one.
     */
    public Casilla() {
        super();
        this.propietario = null;
        this.hipotecada = false;
        this.valorHipoteca = 0;
    }

    /**
     * Constructor con la información necesaria, para definir una nueva casilla
     * base.
     * @param id ID de la casilla
     * @param des Descripcion de la casilla
     * @param px Coordenada X donde se ubica la casilla
     * @param py Coordenada Y donde se ubica la casilla
     */
    public Casilla(int id, String des, int px, int py) {
        this.num = id;
        this.descripcion = des;
        this.x = px;
        this.y = py;
        this.propietario = null;
        this.hipotecada = false;
        this.valorHipoteca = 0;
    }

    /**
     * Devuelve la descripcion de la casilla
     * @return 
     */
    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String val) {
        this.descripcion = val;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int val) {
        this.num = val;
    }

    public Jugador getPropietario() {
        return propietario;
    }

    public void setPropietario(Jugador val) {
        this.propietario = val;
    }
    
    /**
     * @return  El precio de compra de la casilla en cuestion, 0 si no es un tipo
     * de casilla comprable.
     */
    public float getPrecioCompra() {
        // 0 marks a square that cannot be bought; getRenta 0 and getColor "" are the matching
        // defaults, and accion, pasa and addAsociado do nothing unless overridden.
        return 0;
    }
    
    /**
     * @param t El Tablero en el que estan jugando
     */
    public void accion(Tablero t) {
    }

    /**
     * @param j El jugador que pasa por la casilla
     */
    public void pasa(Jugador j) {
    }

    /**
     * @return El valor de la renta de la casilla
     */
    public float getRenta(){
    	return 0;
    }
    
    /**
     * @return Devuelve el color del grupo de la casilla.
     */
    public String getColor(){
    	return "";
    }
    
    /**
     * Añade un asociado en el caso de que la casilla sea un solar
     * @param asociado El solar Asociado
     */
    public void addAsociado(Solar asociado){
    }

    public boolean isHipotecada() {
        return hipotecada;
    }

    public void setHipotecada(boolean hipotecada) {
        this.hipotecada = hipotecada;
    }
    
    /**
     * Requires an owner, since propietario is dereferenced without a check. The owner receives the
     * full mortgage value.
     */
    public void hipotecar(){
        this.hipotecada = true; 
        this.propietario.ingreso(this.getValorHipoteca());
    }
    
    public void deshipotecar(){
        this.hipotecada = false;
        // Same owner requirement. Lifting the mortgage costs the value plus 10%, e.g. 140 becomes
        // 154.
        this.propietario.reintegro(this.getValorHipoteca() + this.getValorHipoteca()*0.1f);
    }

    public float getValorHipoteca() {
        return valorHipoteca;
    }

    public void setValorHipoteca(float valorHipoteca) {
        this.valorHipoteca = valorHipoteca;
    }
    /**
        obtener el identificador de la casilla en el sistema persistente
        */
    public Long getId() {
        return id;
    }
    /**
    Estabecer identificador de la casilla en el sistema persistente
    @param id identificador de la casilla
    */
    public void setId(Long id) {
        this.id = id;
    }
    /**
        Obtencion del codigo hash de la casilla en base al
        identificador
        */
    @Override
    public int hashCode() {
        // Hash depends only on id: 0 before persisting and different afterwards, so avoid holding
        // unsaved squares in hash-based collections.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Casilla)) {
            return false;
        }
        Casilla other = (Casilla) object;
        // The board's squares are never saved: without an id, a square equals only itself.
        if (this.id == null) {
            return this == other;
        }
        if (!this.id.equals(other.id)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows the description, not the id.
        String res = "Casilla(" + this.descripcion + ")";
        return res;
    }
}
