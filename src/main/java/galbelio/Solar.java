/*
 * Models a purchasable board square stored as a JPA entity, holding its purchase, house and hotel
 * prices and six rent levels all derived from one base rent. The building count drives both the
 * rent charged and what edificar may build next. getAlquiler and edificar act on the owner
 * returned by Casilla, and accion picks between offering the square for sale, a build prompt and
 * charging rent. The associated list links the other squares whose mortgage state decides whether
 * the base rent is doubled.
 */
package galbelio;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.OneToMany;

@Entity
public class Solar extends Casilla implements Serializable{
    
    private String color;
    protected float precioCompra;
    /**
     * Ranges from 0 to 5, where 5 stands for a hotel built after the fourth house.
     */
    private int nCasas;
    private float precioCasa;
    private float renta0casas;  // precio si el solar no tiene casas ni hoteles
    float precioHotel;
    float renta1casas;          // precio cuando el solar tiene 1 casas
    float renta2casas;          // precio cuando el solar tiene 2 casas
    float renta3casas;          // precio cuando el solar tiene 3 casas
    float renta4casas;          // precio cuando el solar tiene 4 casas
    float rentaHotel;           // precio si el solar tiene 1 hotel
    /**
     * With CascadeType.ALL, persisting or removing this square cascades the same operation to
     * every square in this list.
     */
    @OneToMany(cascade = CascadeType.ALL)
    private List<Solar> asociados;

    /**
     * Fixed defaults: purchase 300, base rent 50, house 100, with the rent levels, hotel and
     * mortgage derived from them as in the full constructor.
     */
    public Solar(int id, String des, int px, int py){
        super(id, des, px, py);
        precioCompra = 300;
        setRenta(50);
        precioCasa = 100;
        // The hotel costs four houses, so a house price of 100 gives a hotel price of 400.
        setPrecioHotel(precioCasa*4);
        nCasas = 0;
        this.asociados = new ArrayList<>();
        // Mortgage value is 70% of the purchase price: 300 * 0.7 = 210.
        super.setValorHipoteca(precioCompra*0.7f);
    }
    
    /**
     * The color is set only here; the four-argument constructor leaves it null, and nCasas starts
     * at the int default of 0.
     */
    public Solar(int id, String des, int px, int py , String color, float precioCompra, float renta, float precioCasa){
        super(id, des, px, py);
        setColor(color);
        setPrecioCompra(precioCompra);
        setRenta(renta);
        setPrecioCasa(precioCasa);
        setPrecioHotel(precioCasa*4);
        this.asociados = new ArrayList<>();
        super.setValorHipoteca(precioCompra*0.7f);
    }
    
    /**
     * Leaves every price and rent at zero and only creates an empty associated list, as the JPA
     * no-argument constructor.
     */
    public Solar(){
        this.asociados = new ArrayList<>();
    }

    @Override
    public float getPrecioCompra(){
        return precioCompra;
    }
    
    public void setPrecioCompra(float val){
        precioCompra = val;
    }
    
        
    /**
     * Maps a building count to its stored rent, with 5 meaning the hotel; any n outside 0 to 5
     * returns 0.
     */
    public float getRenta(int n){ 
        float res = 0;
        switch(n){
            case 0 : res  = renta0casas; break;
            case 1 : res  = renta1casas; break;
            case 2 : res  = renta2casas; break;
            case 3 : res  = renta3casas; break;
            case 4 : res  = renta4casas; break;
            case 5 : res  = rentaHotel; break;
            default : break;
        }
        return res;
    }

    /**
     * Derives all levels from one base rent by fixed factors: a base of 50 gives 50, 85, 100, 115,
     * 130 and 145 for the hotel.
     */
    public void setRenta(float val){
        renta0casas = val;
        renta1casas = val * 1.7f;
        renta2casas = val * 2.0f;
        renta3casas = val * 2.3f;
        renta4casas = val * 2.6f;
        rentaHotel =  val * 2.9f;
    }
    
        
    public int getNCasas(){
       return nCasas;
    }
    
    public void setNCasas(int val){
        nCasas = val;
    }
        
    @Override 
    public String getColor(){
        return color;
    }
    
    public void setColor(String val){
        color = val;
    }

    public float getPrecioCasa() {
        return precioCasa;
    }

    public void setPrecioCasa(float precioCasa) {
        this.precioCasa = precioCasa;
    }

    public float getPrecioHotel() {
        return precioHotel;
    }

    public void setPrecioHotel(float precioHotel) {
        this.precioHotel = precioHotel;
    }
    
    /**
     * Expects an owner to be set, since the no-building case reads the owner's monopoly list.
     */
    public float getAlquiler(){
        float res = 0;
        switch(getNCasas()){
            case 0: 
                // With no buildings, rent is doubled only when the owner's monopoly includes this
                // square and neither it nor any associated square is mortgaged: base 50 gives 100,
                // but 50 if one is mortgaged.
                if(this.getPropietario().getMonopolioSolares().contains(this)){
                    boolean doble = true;
                    if(this.isHipotecada())
                        doble = false;
                   //comprobamos los demás solares
                    for(int i=0; i<this.getAsociados().size(); i++){
                        // A single mortgaged associated square is enough to cancel the doubling.
                        if(this.getAsociados().get(i).isHipotecada())
                            doble = false;
                    }
                    if(doble){
                        res = this.renta0casas*2;
                        break;
                    }else{
                        res = this.renta0casas;
                        break;
                    }
                }else{
                    res = this.renta0casas;
                    break;
                }
            case 1: res = this.renta1casas; break;
            case 2: res = this.renta2casas; break;
            case 3: res = this.renta3casas; break;
            case 4: res = this.renta4casas; break;
            case 5: res = this.rentaHotel; break;
            default : break;
        }
        
        return res;
    }
    
    /**
     * Each call adds at most one building, and only when the owner can pay; a square that already
     * has a hotel is left unchanged, though the count is still printed.
     */
    public void edificar(){
        if(this.getPropietario() == null)
            return;
        
        if(nCasas < 4 && this.getPropietario().tieneEfectivo(this.precioCasa)){
            nCasas ++;
            this.getPropietario().reintegro(this.precioCasa);
        }
        else if(nCasas == 4 && this.getPropietario().tieneEfectivo(this.precioHotel)){
            // The fifth step turns four houses into a hotel and charges the hotel price instead of
            // the house price.
            nCasas ++;
            this.getPropietario().reintegro(this.precioHotel);
        }
        System.out.println(super.getDescripcion() + " tiene " + nCasas + " casas.");
    }

    @Override
    public void accion(Tablero t) {
        
        System.out.println(t.getJugadorActual().getNombre() + " ha caido en la casilla numero " + super.getNum()+ ", " + super.getDescripcion()); 

        
        // An unowned square opens a modal purchase dialog anchored to the board's main form.
        if(super.getPropietario() == null){
           
            // preguntar si el jugador actual desea comprar
                System.out.println("¿Comprar solar " + super.getDescripcion() + " por " + this.getPrecioCompra() + " €? (s/n)");
                jdlgAdquirirPdad dlg=new jdlgAdquirirPdad(t, t.formulario, true);
                dlg.setLocationRelativeTo(t.formulario);
                dlg.setVisible(true);
        }
        else if(t.getJugadorActual().tieneSolar(this.getDescripcion())){
            // Ownership by the current player is checked by matching this square's description,
            // and only a prompt is printed.
            System.out.println("¿Poner casas?");
        }else if(!this.isHipotecada()){
            // Rent is charged only when another player owns the square and it is not mortgaged.
            t.getJugadorActual().pagarRentaA(this.getPropietario(), this.getAlquiler());
        }     
    }

    public List<Solar> getAsociados() {
        return asociados;
    }

    public void setAsociados(List<Solar> asociados) {
        this.asociados = asociados;
    }

    /**
     * Adds the square without checking for duplicates, so adding the same square twice lists it
     * twice.
     */
    @Override
    public void addAsociado(Solar asociado) {
        this.asociados.add(asociado);
    }

}
